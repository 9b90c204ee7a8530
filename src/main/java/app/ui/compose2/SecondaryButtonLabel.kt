/*
 * Renders only a button title, single-line, centered and in the shared title style, with no icon
 * slots. The RowScope parameter lets it act as row content but goes unused.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.AppTypography

class SecondaryButtonLabel(
    private val text: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.plainTitleTextStyle,
        )
    }
}
