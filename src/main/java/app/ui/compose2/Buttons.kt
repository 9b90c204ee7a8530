/*
 * Builds full-width, 56dp-high Material 3 buttons. PrimaryButton wraps its optional painters in
 * leading and trailing slot lambdas and passes them to TextButtonWithIcons. TextButtonWithIcons
 * draws a filled Button in the theme's small shape and gives the slots and text to
 * PrimaryButtonContent. SecondaryButton draws an outlined button with the same width, height and
 * shape, using SecondaryButtonLabel as its content. SideIcon draws a painter at 24dp.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.analytics.InitLambda

/**
 * Reading this local with no provider above it fails: InitLambda.missingButtonContentColor throws.
 */
val LocalButtonContentColor = compositionLocalOf<Color>(defaultFactory = { InitLambda.missingButtonContentColor() as Color })

/**
 * A null icon is still passed on. Each painter goes into a composable lambda that builds
 * PainterIconLeadingLambda or PainterIconTrailingLambda on every run, and those classes decide
 * what a null painter draws.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    padding: PaddingValues = PaddingValues(16.dp),
) {
    TextButtonWithIcons(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled = enabled,
        leadingIcon = { PainterIconLeadingLambda(leadingIcon)() },
        trailingIcon = { PainterIconTrailingLambda(trailingIcon)() },
        padding = padding,
    )
}

@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(16.dp),
) {
    // This is the same small shape that TextButtonWithIcons uses, so primary and secondary buttons
    // share one outline.
    val shape = MaterialTheme.shapes.small
    OutlinedButton(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        onClick = onClick,
        shape = shape,
        contentPadding = padding,
        content = { SecondaryButtonLabel(text)(this) },
    )
}

/**
 * The caller's modifier comes first, and fillMaxWidth and height(56.dp) are added after it. Colors
 * default to ButtonDefaults.buttonColors(), and padding defaults to 16dp on every side.
 */
@Composable
fun TextButtonWithIcons(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(16.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = MaterialTheme.shapes.small,
        contentPadding = padding,
        content = { PrimaryButtonContent(leadingIcon, text, trailingIcon)(this) },
    )
}

@Composable
fun SideIcon(icon: Painter) {
    // The content description is null, so accessibility services treat the icon as decorative.
    Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
}
