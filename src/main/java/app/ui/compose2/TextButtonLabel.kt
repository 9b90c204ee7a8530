/*
 * Renders the title as plain Text for a button's row content. Both variant branches emit identical
 * Text, so the variant value does not change the output.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextButtonLabel(
    private val text: String,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (variant) {
            0 -> Text(text = text)
            else -> Text(text = text)
        }
    }
}
