/*
 * Groups the callbacks for the dialogs, categories and mods screens as subclasses of one sealed
 * type, each also a Kotlin function type. The reducers take a screen state and return a changed
 * copy. The ad callbacks take an error string that is null on success; they log the outcome,
 * resume the interrupted action and reload ads. The click handlers decide whether an interstitial
 * comes first, and pass the matching ad callback to AdsHelper.showAd.
 */
package app.dialogs

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import app.talmezo.TalmeZo
import app.result.Content
import app.result.LoadResult
import app.model.DialogItem
import app.network.UiStateReducer
import app.model.DialogsGameResponse
import app.data.ItemsResponseEntity
import app.data.VideosResponseEntity
import timber.log.Timber
import app.main.AdsHelper
import app.main.CategoriesScreenState
import app.main.CategoriesViewModel
import app.main.ModScreenState
import app.main.ModsListScreenState
import app.main.ModsListViewModel
import app.ui.compose.findComponentActivity

sealed class ScreenActionLambda {
    /**
     * This reducer runs once after loading and fills in the sorted levels, the avatars and the
     * completed level ids.
     */
    class GameInitialized(
        private val load: LoadResult,
        private val viewModel: DialogsViewModel,
        private val items: List<DialogItem>,
    ) : ScreenActionLambda(), (DialogsScreenState) -> DialogsScreenState {
        override fun invoke(state: DialogsScreenState): DialogsScreenState {
            return updateState(state)
        }

        fun updateState(state: DialogsScreenState): DialogsScreenState {
            // The cast expects Content holding a DialogsGameResponse; any other result throws
            // ClassCastException. With no gamer avatars, gamerAvatar becomes an empty string.
            val avatarSet = ((load as Content).value as DialogsGameResponse).avatarSet
            return state.copy(
                levels = items,
                avatars = avatarSet.avatars,
                gamerAvatar = avatarSet.gamerAvatars.firstOrNull().orEmpty(),
                completed = viewModel.mainPreference.promoIds,
            )
        }
    }

    /**
     * Runs after a video ad: it hands the video to onVideo and reloads ads, whatever the error
     * argument holds.
     */
    class VideoAdFinished(
        private val onVideo: (VideosResponseEntity) -> Unit,
        private val video: VideosResponseEntity,
        private val context: Context,
    ) : ScreenActionLambda(), (String?) -> Unit {
        override fun invoke(error: String?) {
            onVideo(video)
            AdsHelper.loadAds(context)
        }
    }

    class AdFinished(
        private val viewModel: DialogsViewModel,
        private val reward: RewardSource,
        private val activity: ComponentActivity?,
    ) : ScreenActionLambda(), (String?) -> Unit {
        override fun invoke(error: String?) {
            onAdFinished(error)
        }

        /**
         * With no error and a COINS reward, winInCoins is added and logged and the success alert
         * is shown. With an error, only the error event is logged. Any non-COINS reward continues
         * the game, even after an error. Ads reload only when activity is not null.
         */
        private fun onAdFinished(error: String?) {
            if (error == null) {
                viewModel.analytics.logEvent("dialogs_ad_success")
                if (reward == RewardSource.COINS) {
                    // currentState is cast to DialogsScreenState, and winInCoins is read when the
                    // ad finishes, not when it started.
                    val coins = (viewModel.currentState() as DialogsScreenState).winInCoins
                    viewModel.coinsDelegate.addPoints(coins)
                    viewModel.analytics.logEarnVirtualCurrency(
                        (viewModel.currentState() as DialogsScreenState).winInCoins
                    )
                    viewModel.updateState(UiStateReducer.successPaymentAlertShown)
                }
            } else {
                viewModel.analytics.logEventWithParams("dialogs_ad_error", mapOf("error" to error))
            }
            if (reward != RewardSource.COINS) {
                viewModel.continueGame()
            }
            activity?.applicationContext?.let { AdsHelper.loadAds(it) }
        }
    }

    /**
     * This reducer moves to another level: it shows the level's intro and name, clears the old
     * answers and messages, and enables each neighbour button only when that neighbour exists.
     */
    class LevelChanged(
        private val level: DialogItem,
        private val prevLevel: DialogItem?,
        private val nextLevel: DialogItem?,
    ) : ScreenActionLambda(), (DialogsScreenState) -> DialogsScreenState {
        override fun invoke(state: DialogsScreenState): DialogsScreenState {
            return updateState(state)
        }

        fun updateState(state: DialogsScreenState): DialogsScreenState {
            // A level is available when there is no previous level or the previous one is completed
            val isLevelAvailable = (prevLevel?.let { state.completed.contains(it.id) } ?: true)
            // For example, with prevLevel id 4 and completed {2, 4} the level is available, but
            // with completed {2} it is locked. A first level, whose prevLevel is null, is always
            // available.
            return state.copy(
                levelId = level.id,
                isLevelAvailable = isLevelAvailable,
                intro = level.intro,
                name = level.name,
                answers = emptyList(),
                messages = emptyList(),
                showNextLevel = nextLevel != null,
                showPrevLevel = prevLevel != null
            )
        }
    }

    /**
     * Runs after the categories interstitial: it logs success or the error, opens the category
     * with the ad flag true, and preloads the next interstitial.
     */
    class CategoryAdShown(
        private val viewModel: CategoriesViewModel,
        private val context: Context,
        private val category: String,
    ) : ScreenActionLambda(), (String?) -> Unit {
        override fun invoke(error: String?) {
            Timber.d("onAdShown")
            val analytics = viewModel.analytics
            if (error == null) {
                analytics.logEvent("categories_ad_success")
            } else {
                analytics.logEventWithParams("categories_ad_error", mapOf("error" to error))
            }
            viewModel.onCategoryClick(context, category, true)
            AdsHelper.loadInterstitial(context)
        }
    }

    class CategoryClicked(
        private val context: Context,
        private val viewModel: CategoriesViewModel,
        private val state: State<CategoriesScreenState>,
    ) : ScreenActionLambda(), (String) -> Unit {
        override fun invoke(category: String) {
            val value = state.value
            val lastAdShownAt = value.adShownTime
            // An ad is due only when one was shown before (adShownTime above 0), the TalmeZo timer
            // in seconds (times 1000 to compare with milliseconds) has elapsed, and there is no
            // subscription. With a 30 s timer and the last ad 40 s ago, 40000 > 30000, so an ad is
            // due. With adShownTime 0, none is ever due.
            val showAd = lastAdShownAt > 0L &&
                    System.currentTimeMillis() - lastAdShownAt > TalmeZo.getLong(
                "show_ads_category_timer_in_seconds",
                30L
            ) * 1000 &&
                    !value.hasSubscription
            // DIALOGS always opens without an ad; any other category opens only inside the ad
            // callback, once the ad ends.
            if (showAd && category != "DIALOGS") {
                AdsHelper.showAd(
                    context.findComponentActivity(), true,
                    CategoryAdShown(viewModel, context, category)
                )
            } else {
                viewModel.onCategoryClick(context, category, false)
            }
        }
    }

    /**
     * This reducer stores the mod and sets isMods and isSaves by whether each loaded file list is
     * non-empty.
     */
    class ModFilesLoaded(
        private val item: ItemsResponseEntity,
        private val mods: ArrayList<*>,
        private val saves: ArrayList<*>,
    ) : ScreenActionLambda(), (ModScreenState) -> ModScreenState {
        override fun invoke(state: ModScreenState): ModScreenState {
            return state.copy(
                mod = item,
                isMods = !mods.isEmpty(),
                isSaves = !saves.isEmpty()
            )
        }
    }

    /**
     * Follows the same order as CategoryAdShown: log the outcome, open the mod with the ad flag
     * true, then preload the next interstitial.
     */
    internal class ModAdShown(
        private val viewModel: ModsListViewModel,
        private val item: ItemsResponseEntity,
        private val context: Context,
    ) : ScreenActionLambda(), (String?) -> Unit {
        override fun invoke(error: String?) {
            Timber.d("onAdShown")
            val analytics = viewModel.analytics
            if (error == null) {
                analytics.logEvent("mods_list_ad_success")
            } else {
                analytics.logEventWithParams("mods_list_ad_error", mapOf("error" to error))
            }
            viewModel.onModItemClick(item, true)
            AdsHelper.loadInterstitial(context)
        }
    }

    /**
     * Applies the same ad timing rule as CategoryClicked, under its own TalmeZo key and with no
     * category exception; without a due ad the mod opens at once with the flag false.
     */
    internal class ModClicked(
        private val context: Context,
        private val viewModel: ModsListViewModel,
        private val state: State<ModsListScreenState>,
    ) : ScreenActionLambda(), (ItemsResponseEntity) -> Unit {
        override fun invoke(item: ItemsResponseEntity) {
            updateModState(item)
        }

        private fun updateModState(item: ItemsResponseEntity) {
            val screenState = state.value
            val lastAdShownAt = screenState.adShownTime
            val showAd = lastAdShownAt > 0L &&
                    System.currentTimeMillis() - lastAdShownAt > TalmeZo.getLong(
                "show_ads_mod_timer_in_seconds",
                30L
            ) * 1000 &&
                    !screenState.hasSubscription
            if (!showAd) {
                viewModel.onModItemClick(item, false)
            } else {
                AdsHelper.showAd(
                    context.findComponentActivity(), true,
                    ModAdShown(viewModel, item, context)
                )
            }
        }
    }
}
