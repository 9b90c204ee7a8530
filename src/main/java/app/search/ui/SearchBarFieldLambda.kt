/*
 * Renders a single-line search input: a BasicTextField whose text comes from query and whose
 * Material underline, placeholder and trailing icon come from TextFieldDefaults. Every setting is
 * fixed in the constructor, so invoke takes no arguments and the object fits wherever a plain
 * composable lambda is expected. Edits go to SharedScreenLambda together with query and
 * onQueryChange; nothing in this class writes query directly.
 */
package app.search.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.favorite.screen.SharedScreenLambda

/**
 * The same interactionSource is given to indicatorLine, BasicTextField and DecorationBox, so the
 * focus seen by the input also drives the underline and decoration colours. The decoration reads
 * text, not query, so the placeholder shows only while text is empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SearchBarFieldLambda(
    val interactionSource: MutableInteractionSource,
    val colors: TextFieldColors,
    val focusRequester: FocusRequester,
    val query: MutableState<TextFieldValue>,
    val onQueryChange: (String) -> Unit,
    val changedFlags: Int,
    val textStyle: TextStyle,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val text: String,
    val trailingIcon: @Composable (() -> Unit),
    val placeholderText: String,
) {

    @Composable
    operator fun invoke() {

        // Reads query.value, so changing that state recomposes the field with the new text.
        BasicTextField(
            value = query.value,
            onValueChange = remember(
                query,
                onQueryChange
            ) {
                // Built inside remember keyed on query and onQueryChange, so a new dispatcher is
                // made only when either changes, and every other recomposition reuses the same
                // callback.
                val dispatcher = SharedScreenLambda(onQueryChange, query)
                // Wraps the dispatcher in a (TextFieldValue) -> Unit lambda, the type that
                // onValueChange expects.
                val onValueChange: (TextFieldValue) -> Unit = { dispatcher(it) }
                onValueChange
            },
            // the indicator line is drawn before the focus requester is attached
            modifier = with(TextFieldDefaults) {
                // Padding comes before indicatorLine, so the underline is drawn inside the padded
                // bounds and begins 24 dp from the start edge. Its enabled and isError values
                // match the DecorationBox arguments, so both pick the same colours.
                Modifier.fillMaxWidth()
                    .heightIn(min = 32.dp)
                    .padding(
                        start = 24.dp
                    )
                    .indicatorLine(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = colors,
                    )
            }.focusRequester(focusRequester),
            textStyle = textStyle,
            singleLine = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = text,
                    innerTextField = innerTextField, // display input text field
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = {
                        Text(
                            placeholderText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.sp
                        )
                    },
                    trailingIcon = trailingIcon,
                    colors = colors,
                    contentPadding = PaddingValues(
                        bottom = 4.dp
                    ),
                )
            },
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }
}
