package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.AppTypography

/**
 * Uses the same title styling as PrimaryButtonContent, without its side slots or 16dp spacer.
 */
class SecondaryButtonLabel(
    private val text: String,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.plainTitleTextStyle,
        )
    }
}
