/*
 * Holds a title and a click callback and, when invoked, renders one composable chosen by variant.
 * Variants 0 and 1 are TextButtons labelled through TextButtonLabel, variant 2 is a clickable
 * Text, and the remaining branches are calls that each take title and onClick. Variant 6 and every
 * unmatched value, negatives included, reach the same call.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.main.ModsError
import app.main.ItemImage
import app.promo.PromoItem
import melon.mods.feature.youtube.presentation.YoutubeScreenContent

class DialogButtonContent(
    private val title: String,
    private val onClick: () -> Unit,
    private val variant: Int,
) {

    /**
     * Swaps the first two arguments so callers can pass onClick first, and both orders fill the
     * same fields.
     */
    constructor(onClick: () -> Unit, title: String, variant: Int) : this(title, onClick, variant)

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> TextButton(
                onClick = onClick,
                content = { TextButtonLabel(title, 0)(this) },
            )

            1 -> TextButton(
                onClick = onClick,
                content = { TextButtonLabel(title, 1)(this) },
            )

            // TextWithAction: the title as a clickable text.
            2 -> Text(text = title, modifier = Modifier.clickable(onClick = onClick))
            3 -> ItemImage(title, onClick)
            4 -> ModsError(title, onClick)
            5 -> PromoItem(title, onClick)
            // The video entry shows the video screen content for the id in title.
            6 -> YoutubeScreenContent(title, onClick)
            else -> YoutubeScreenContent(title, onClick)
        }
    }
}
