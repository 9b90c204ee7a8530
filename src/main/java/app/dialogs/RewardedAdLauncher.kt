/*
 * Bound as a click callback with a view model, a context and a kind. On invoke it finds the
 * hosting activity, picks the reward source from the kind, clears the player state and requests
 * the ad with preferInterstitial set to false.
 */
package app.dialogs

import android.content.Context
import app.main.AdsHelper
import app.network.UiStateReducer
import app.ui.compose.findComponentActivity

/**
 * Hides the current dialog and shows an ad, then hands the result to [ScreenActionLambda.AdFinished].
 */
class RewardedAdLauncher(
    private val viewModel: DialogsViewModel,
    private val context: Context,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val activity = context.findComponentActivity()
        // Kinds 1 and 2 show the ad with the START source; every other kind uses COINS.
        val source =
            if (kind == 1 || kind == 2) {
                RewardSource.START
            } else {
                RewardSource.COINS
            }

        // The dialog is hidden before the ad is requested, so the ad never appears over it.
        viewModel.updateState(UiStateReducer.playerStateEmpty)
        // The same activity goes to AdFinished, so the result handler works with the activity the
        // ad was shown on.
        AdsHelper.showAd(
            activity = activity,
            preferInterstitial = false,
            callback = ScreenActionLambda.AdFinished(viewModel, source, activity)
        )
    }
}
