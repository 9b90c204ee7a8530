/*
 * Dispatches one category-screen action, chosen by actionId, when the object is invoked as a
 * function. Ids 0 and 1 log an analytics event and then open rating or sharing, and 2 delegates to
 * the view model's mod observation. Ids 3 and 4 may show an ad whose callback result, or an empty
 * string when null, is passed on. Any other id hides the uninstall dialog and clears downloaded
 * mod files in a view-model coroutine.
 */
package app.main

import melon.mods.R
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.game.ScreenUpdateAction
import ads.NewGameAdType
import app.dao.ClearModDirsLambda
import app.dao.DeleteAllLambda
import app.dialogs.ListContentBuilder
import app.talmezo.TalmeZo
import app.ui.compose.addRoute
import app.ui.compose.checkChildRoute
import app.ui.compose.findComponentActivity
import app.ui.compose.logFormattedDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryActionLambda(
    private val viewModel: CategoriesViewModel,
    private val context: Context,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                viewModel.sender.logEvent("categories_rate_click")
                context.rateApp("com.example.app")
            }

            1 -> {
                viewModel.sender.logEvent("categories_share_click")
                context.shareApp(
                    context.getString(R.string.app_link),
                    context.getString(R.string.share_subject)
                )
            }

            2 -> viewModel.observeMods(context)
            3 -> {
                val container = TalmeZo.getNewGameLaunchAd()
                // When an ad type is configured, the ad replaces navigation. The flag is true only
                // for INTERSTITIAL; with no ad, the games route is checked and added directly.
                if (container != NewGameAdType.NONE) {
                    AdsHelper.showAd(
                        context.findComponentActivity(),
                        container == NewGameAdType.INTERSTITIAL
                    ) { StateUpdateLambda(viewModel, 0)(it ?: "") }
                } else {
                    NavRoutes.checkChildRoute("games")
                    viewModel.addRoute("games")
                }
            }

            4 -> {
                val activity = context.findComponentActivity()
                viewModel.sender.logEvent("categories_bonus_get_click")
                // Read before the state update below and captured by the callback, so the callback
                // keeps the amount shown when the button was clicked.
                val bonusAmount = viewModel.currentState.bonusAmount
                AdsHelper.showAd(activity, false) { ListContentBuilder(viewModel, bonusAmount, 1)(it ?: "") }
                viewModel.updateState(ScreenUpdateAction.bonusMenuHidden)
            }

            else -> {
                viewModel.updateState(ScreenUpdateAction.uninstallDialogHidden)
                // The steps run one after another: directories are cleared and then all records
                // are deleted, each on IO, and only afterwards is the message logged and the
                // directories reloaded.
                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        app.dao.ClearModDirsLambda(context, app.dao.ModFileInstaller(viewModel.sender, viewModel.stateHolder))()
                    }
                    withContext(Dispatchers.IO) {
                        app.dao.DeleteAllLambda(viewModel.modsUseCase)()
                    }
                    viewModel.logFormattedDebug(R.string.deleted_all_downloaded_files)
                    with(viewModel.filesStorage) { context.loadDirectories() }
                }
            }
        }
    }
}
