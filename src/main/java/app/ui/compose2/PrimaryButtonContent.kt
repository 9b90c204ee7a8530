/*
 * Lays out a button row from two icon slots and a single-line, centered title in the shared title
 * style. Its invoke takes a RowScope so it can serve as row content, though the scope itself is
 * never read.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.AppTypography

class PrimaryButtonContent(
    private val leadingIcon: @Composable () -> Unit,
    private val text: String,
    private val trailingIcon: @Composable () -> Unit,
) {
    /**
     * The order is leadingIcon slot, 16dp gap, title, then trailingIcon slot. No spacer separates the
     * title from trailingIcon.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // The 16dp spacer is emitted even when leadingIcon draws nothing, so the title is always
        // offset from the start.
        leadingIcon()
        Spacer(
            modifier = Modifier.width(16.dp),
        )
        // With maxLines = 1, a title too long for the row is cut off by Text's default overflow
        // instead of wrapping.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.plainTitleTextStyle,
        )
        trailingIcon()
    }
}
