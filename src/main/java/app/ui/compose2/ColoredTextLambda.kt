/*
 * Renders a string as Text when invoked: variant 0 colors it with the theme's onPrimaryContainer
 * color, and any other variant keeps Text's default color.
 */
package app.ui.compose2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ColoredTextLambda(
    private val text: String,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> Text(
                text = text,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            else -> Text(
                text = text,
            )
        }
    }
}
