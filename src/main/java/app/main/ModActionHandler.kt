/*
 * Runs one mod action, chosen by the integer index given at construction, each time the handler is
 * invoked. Index 0 shares the mod, 1 uninstalls it, 2 opens the game app, 3 shows an ad, and any
 * other value installs. Each branch posts its event or logs analytics before it starts any side
 * effect.
 */
package app.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.favorite.screen.SharedScreenLambda
import app.intents.IntentUtils
import app.ui.compose.findComponentActivity
import melon.mods.R
import kotlinx.coroutines.launch

class ModActionHandler(
    private val viewModel: ModViewModel,
    private val context: Context,
    private val actionIndex: Int
) {
    operator fun invoke() {
        when (actionIndex) {
            0 -> {
                val mod = viewModel.state.mod
                val params = mapOf("name" to mod.name, "id" to mod.id)
                viewModel.analytics.logEventWithParams(
                    "mod_share",
                    params
                )

                val text = context.getString(R.string.mod_intro_text, mod.name, mod.id)
                IntentUtils.shareText(
                    context,
                    context.getString(R.string.mod_intro_title),
                    text
                )
            }

            // The events are posted in a fixed order, uninstallRequested then uninstallInProgress,
            // before the coroutine launches. The launch uses viewModelScope, so the uninstall is
            // cancelled if the view model is cleared.
            1 -> {
                viewModel.postEvent(ModsListEvent.uninstallRequested)
                val mod = viewModel.state.mod

                val params = mapOf("name" to mod.name, "id" to mod.id)
                viewModel.analytics.logEventWithParams("mod_uninstall", params)

                viewModel.postEvent(ModsListEvent.uninstallInProgress)

                viewModel.viewModelScope.launch {
                    val task = UninstallCoroutine(viewModel, context)
                    task(this)
                }
            }

            2 -> {
                viewModel.postEvent(ModAction.openGame)
                IntentUtils.openApp(context, "com.studio27.MelonPlayground")
            }

            // The ad needs an activity, which is resolved from the context. The ad's nullable
            // error string is passed on to a SharedScreenLambda built with the view model, the
            // activity and 8.
            3 -> {
                val activity = context.findComponentActivity()
                viewModel.postEvent(ModAction.watchAd)
                val onAdShown = SharedScreenLambda(viewModel, activity, 8)
                AdsHelper.showAd(
                    activity,
                    false
                ) { error: String? -> onAdShown(error) }
            }

            else -> {
                // Every index outside 0 to 3, negative ones included, ends up here.
                viewModel.onInstallClick(context)
            }
        }
    }
}
