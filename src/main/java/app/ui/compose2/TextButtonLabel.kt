package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * Label slot that DialogButtonContent passes as TextButton content for variants 0 and 1.
 */
class TextButtonLabel(
    private val text: String,
    private val variant: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> Text(text = text)
            else -> Text(text = text)
        }
    }
}
