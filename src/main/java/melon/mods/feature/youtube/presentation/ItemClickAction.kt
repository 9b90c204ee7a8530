/*
 * Click callback for one video card, choosing between direct selection and selection behind an ad.
 */
package melon.mods.feature.youtube.presentation

import android.content.Context
import app.data.VideosResponseEntity
import app.main.AdsHelper
import app.ui.compose.findComponentActivity

class ItemClickAction(
    private val isLocked: Boolean,
    private val onSelect: (VideosResponseEntity) -> Unit,
    private val item: VideosResponseEntity,
    private val isFirst: Boolean,
    private val context: Context,
): () -> Unit {

    override fun invoke() {
        // Locked items other than the first ignore clicks; the first passes selection to
        // AdsHelper.showAd as its callback.
        if (isLocked.not()) onSelect.invoke(item)
        else if (isFirst) AdsHelper.showAd(context.findComponentActivity(), false) {
            onSelect.invoke(item)
        }
    }
}
