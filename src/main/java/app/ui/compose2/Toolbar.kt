/*
 * Top app bars for the app's screens, all drawn by Toolbar, which wraps a Material 3 TopAppBar in
 * a Box that takes the caller's modifier and sets the container colour. EmptyToolbar and
 * TitledToolbar only fill Toolbar's slots. EmptyToolbar adds a labelled back button and no title.
 * TitledToolbar adds a title block from ToolbarTitle and an optional navigation icon.
 * TitledToolbar never passes a colour, so its bar always uses the theme's surface colour.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.compose.AppTypography
import melon.mods.R

/**
 * The bar gets no title and always shows the navigation button, even when onClick keeps its empty
 * default.
 */
@Composable
fun EmptyToolbar(
    navigationIcon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable (RowScope.() -> Unit) = {},
    color: Color = MaterialTheme.colorScheme.surface
) = Toolbar(
    modifier = modifier,
    navigationIcon = {
        val back = stringResource(R.string.back)
        IconButton(onClick = onClick, modifier = Modifier.semantics { contentDescription = back }) {
            // The spoken label is set on the IconButton above from R.string.back, so the icon
            // itself passes none.
            Icon(painter = navigationIcon, contentDescription = null)
        }
    },
    content = content,
    color = color
)

/**
 * A title bar with an optional caption. With the defaults the title is an empty string, which
 * still renders an empty title Text, and no navigation button appears.
 */
@Composable
fun TitledToolbar(
    title: String = "",
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    subtitle: String? = null,
    onClick: () -> Unit = {},
    content: @Composable (RowScope.() -> Unit) = {}
) = Toolbar(
    modifier = modifier,
    title = { ToolbarTitle(title, subtitle) },
    navigationIcon = {
        // The navigation slot stays empty when no icon is given
        if (icon != null) {
            IconButton(onClick = onClick) {
                // A null contentDescription leaves the icon without a spoken label for
                // accessibility services.
                Icon(painter = icon, contentDescription = null)
            }
        }
    },
    content = content
)

/**
 * TopAppBar is an experimental Material 3 API, so calling it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit) = {},
    navigationIcon: @Composable (() -> Unit) = {},
    content: @Composable (RowScope.() -> Unit) = {},
    color: Color = MaterialTheme.colorScheme.surface
) {
    // The caller's modifier sizes and places this Box, not the TopAppBar inside it, so the bar
    // lays itself out within whatever bounds the Box gets.
    Box(modifier = modifier) {
        // content becomes the trailing actions row, so callers place action buttons inside
        // RowScope. color replaces only the container colour; the other bar colours keep their
        // TopAppBarDefaults values.
        TopAppBar(
            title = title,
            navigationIcon = navigationIcon,
            actions = content,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = color),
        )
    }
}

/**
 * Stacks the title over the optional caption in a top-aligned Column, each line with its own
 * AppTypography style.
 */
@Composable
fun ToolbarTitle(
    title: String,
    subtitle: String?
) = Column(
    verticalArrangement = Arrangement.Top
) {
    Text(text = title, style = AppTypography.titleTextStyle)
    // Only null hides the caption line. An empty subtitle still adds an empty Text below the
    // title.
    if (subtitle != null) {
        Text(text = subtitle, style = AppTypography.captionTextStyle)
    }
}
