package app.ui.compose2

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.main.ModsError
import app.main.TextWithAction
import app.main.itemImage
import app.promo.PromoItem
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.YoutubeScreenContent

class DialogButtonContent(
    private val title: String,
    private val onClick: () -> Unit,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the same fields with onClick first, so call sites can pass either order with identical
     * behavior.
     */
    constructor(onClick: () -> Unit, title: String, variant: Int) : this(title, onClick, variant)

    override fun invoke(composer: Composer, changed: Int) {
        // Variants 0 and 1 wrap the title in a TextButton, and 2 to 6 each pick one composable.
        // Any other value, including negatives, falls back to YoutubeScreenContent.
        when (variant) {
            0 -> TextButton(
                onClick = onClick,
                content = TextButtonLabel(title, 0),
            )

            1 -> TextButton(
                onClick = onClick,
                content = TextButtonLabel(title, 1),
            )

            2 -> TextWithAction(title, onClick)
            3 -> itemImage(title, onClick)
            4 -> ModsError(title, onClick)
            5 -> PromoItem(title, onClick)
            6 -> VideoListScreen(title, onClick)
            else -> YoutubeScreenContent(title, onClick)
        }
    }
}
