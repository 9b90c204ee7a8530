/*
 * A composable search bar: a BasicTextField placed in the title slot of a Material3 centered top
 * app bar, styled by a Material decoration box with unspecified container colours. The caller owns
 * the text. Whatever value it passes is shown, and a typed character that the caller does not echo
 * back through value is replaced by the old text on the next composition. navigationIcon and
 * actions fill the bar's own slots, trailingIcon goes to the decoration box, and keyboard options
 * and actions reach the field unchanged. The text is 16 sp with a 50 sp line height, taking its
 * colour from the current style.
 */
package app.search.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Search field shown as the title of a centered top app bar. The text is controlled by value, and
 * edits reach the caller only through onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchAppBar(
    value: String,
    onValueChange: (String) -> Unit,
    navigationIcon: @Composable () -> Unit,
    trailingIcon: (@Composable () -> Unit)? = {},
    actions: @Composable RowScope.() -> Unit = {},
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Focus is requested after every composition, so the field takes focus as soon as the bar is
    // shown.
    CenterAlignedTopAppBar(
        title = {
            val interactionSource = remember { MutableInteractionSource() }

            val textStyle = LocalTextStyle.current
            val colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Unspecified,
                unfocusedContainerColor = Color.Unspecified,
            )

            val textColor = textStyle.color.takeOrElse {
                // Used only when the current text style has no color set.
                MaterialTheme.colorScheme.onSurface
            }
            val mergedTextStyle =
                textStyle.merge(TextStyle(color = textColor, fontSize = 16.sp, lineHeight = 50.sp))

            val focusRequester = FocusRequester()
            SideEffect(focusRequester::requestFocus)
            val fieldValue = remember {
                // Remembered so selection and cursor survive recomposition; the cursor starts at
                // the end of the initial text. The text is then overwritten from value on every
                // composition, so value stays the source of truth.
                mutableStateOf(
                    TextFieldValue(
                        text = value,
                        selection = TextRange(value.length),
                    )
                )
            }
            fieldValue.value = fieldValue.value.copy(text = value)

            CompositionLocalProvider(LocalTextSelectionColors provides LocalTextSelectionColors.current) {
                // The decoration box gets the plain value string plus the same singleLine flag and
                // interaction source as the field, so placeholder visibility and focus styling
                // follow the field's state.
                BasicTextField(
                    value = fieldValue.value,
                    interactionSource = interactionSource,
                    decorationBox = { box ->
                        TextFieldDefaults.DecorationBox(
                            value = value,
                            innerTextField = box,
                            singleLine = true,
                            enabled = true,
                            isError = false,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            colors = colors,
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            placeholder = {
                                CompositionLocalProvider(LocalTextStyle provides LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)) {
                                    // Drawn bold at 0.8 alpha; the decoration box shows it only
                                    // while value is empty. Because placeholder defaults to an
                                    // empty string, nothing appears unless the caller passes one.
                                    Text(text = placeholder, modifier = Modifier.alpha(0.8f))
                                }
                            },
                            trailingIcon = trailingIcon,
                        )
                    },
                    onValueChange = {
                        fieldValue.value = it
                        if (it.text != value) {
                            // Local state is always updated so cursor and selection moves apply,
                            // but the caller is notified only when the text itself changes.
                            onValueChange.invoke(it.text)
                        }
                    },
                    textStyle = mergedTextStyle,
                    modifier = Modifier.focusRequester(focusRequester),
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    keyboardActions = keyboardActions,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                )
            }
        },
        navigationIcon = navigationIcon,
        actions = actions
    )
}
