/*
 * Combines state reducers, callbacks and index lookups for many screens in one Function1.
 * caseIndex chooses the operation, and source supplies its data. Reducer cases take the current
 * state as p1 and return a copy with a value read from source, such as a subscription flag,
 * answers, images or an offer. Callback cases run side effects and return Unit. Lookup cases read
 * p1 as a position and go through getItem. Case 14 calls back into this class by posting case 13
 * with the update info as source.
 */
package app.favorite.screen

import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.work.workDataOf
import app.ui.compose.errorMessageOf
import com.cleversolutions.ads.MediationManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import melon.mods.feature.main.domain.FilesDeleteWorker
import melon.mods.feature.youtube.presentation.VideosListScreenState
import melon.mods.feature.youtube.presentation.VideosListViewModel
import app.analytics.InitLambda
import app.dialogs.ListContentBuilder
import app.dialogs.DialogsScreenState
import disclaimer.DisclaimerScreenState
import disclaimer.DisclaimerViewModel
import app.game.ScreenUpdateAction
import app.main.AdLoadListener
import app.main.AdsHelper
import app.main.ComplaintSheetState
import app.main.CategoriesScreenState
import app.main.InstallStateListener
import app.main.ModManagerState
import app.main.ModScreenState
import app.main.UpdaterDelegate
import app.main.ModsListEvent
import app.main.ModsListScreenState
import app.main.ModsListViewModel
import app.main.PlayerDisposable
import app.main.UpdaterState
import app.model.DialogReward
import app.talmezo.TalmeZo
import app.result.ErrorResult
import app.subscription.InAppState
import app.subscription.InAppViewModel
import app.subscription.SubscriptionScreenState
import app.search.ui.SearchScreenState
import app.search.ui.SearchViewModel
import app.dao.ModType
import app.data.ItemsResponseEntity
import app.data.ModEntity
import billing.OfferState
import billing.PurchaseRepository
import timber.log.Timber

/**
 * State reducers, callbacks and item lookups shared by several screens;
 * [caseIndex] selects which one this instance performs on [source].
 */
class StateUpdateLambda(
    val source: Any,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Both p1 and source are cast to the types the case expects, and a mismatch throws
     * ClassCastException. Any index above 21 reads the error from source as an ErrorResult.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val state = p1 as FavoriteScreenState
            // The view model's purchaseStorage must be a PurchaseRepository for this cast to
            // succeed.
            state.copy(hasSubscription = ((source as FavoritesViewModel).purchaseStorage as PurchaseRepository).hasSubscription())
        }
        1 -> {
            val state = p1 as DialogsScreenState
            // Besides copying the answers, this sets both inProgress and showAnswers to true.
            state.copy(answers = (source as DialogReward).answers, inProgress = true, showAnswers = true)
        }
        2 -> {
            // ConstraintLayout's own semantics (its design info) are internal to the library,
            // which sets them itself.
            p1 as SemanticsPropertyReceiver
            Unit
        }
        3 -> {
            val disclaim = p1 as DisclaimerScreenState
            DisclaimerScreenState.copy(disclaim, ((source as DisclaimerViewModel).purchaseStorage as PurchaseRepository).hasSubscription(), 0, 2)
        }
        4 -> {
            // Any Number works as p1. It is converted to Float and published under the "progress"
            // key of the worker's progress data.
            val progress = (p1 as Number).toFloat()
            (source as FilesDeleteWorker).setProgressAsync(workDataOf("progress" to progress))
            Unit
        }
        5 -> {
            val state = p1 as String
            if (TalmeZo.getBoolean("interstitial_if_failed", true)) {
                val mediation = source as MediationManager
                // Clearing the load listeners first leaves only the new listener registered, so
                // repeated loads do not stack callbacks.
                mediation.onAdLoadEvent.clear()
                mediation.onAdLoadEvent.add(AdLoadListener(InitLambda.interstitialCallback, ScreenUpdateAction.interstitialCallback))
                Timber.d("loadInterstitial")
                mediation.loadInterstitial()
            } else {
                // When the flag is off, no ad is loaded, and p1 is kept only as the reason text in
                // AdsHelper.lastError.
                AdsHelper.lastError = "reason: $state"
            }
            Unit
        }
        6 -> {
            // Cases 6, 8, 11 and 20 pass p1 as a position to getItem, which picks the list by the
            // same caseIndex.
            getItem((p1 as Number).toInt())
        }
        7 -> {
            val state = p1 as ComplaintSheetState
            state.copy(name = (source as ItemsResponseEntity).name)
        }
        8 -> {
            getItem((p1 as Number).toInt())
        }
        9 -> {
            val state = p1 as ModManagerState
            // source is stored as the images map unchecked, so the types of its keys and values
            // are never verified.
            state.copy(images = source as Map<*, *>)
        }
        10 -> {
            val mode = p1 as ModScreenState
            mode.copy(installType = source as ModType)
        }
        11 -> {
            getItem((p1 as Number).toInt())
        }
        12 -> {
            val state = p1 as ModsListScreenState
            state.copy(hasSubscription = ((source as ModsListViewModel).purchases as PurchaseRepository).hasSubscription())
        }
        13 -> {
            val state = p1 as UpdaterState
            // The update type is always IMMEDIATE here, and source may be null.
            state.copy(appUpdateInfo = source as AppUpdateInfo?, updateType = AppUpdateType.IMMEDIATE)
        }
        14 -> {
            val state = p1 as AppUpdateInfo
            // A finished download is checked first, so it is reported as updateDownloaded whatever
            // updateAvailability says.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                (source as UpdaterDelegate).updateState(ModsListEvent.updateDownloaded)
            } else if (state.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                (source as UpdaterDelegate).updateState(StateUpdateLambda(state, 13))
            } else if (state.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Updates are handled only when UPDATE_AVAILABLE. If neither type is allowed,
                // nothing is posted.
                val mode = source as UpdaterDelegate
                // 0 = flexible, 1 = immediate, null = no update type allowed
                val updateType = if (state.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    0
                } else if (state.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    1
                } else {
                    null
                }
                if (updateType != null) {
                    // Only the flexible flow gets an install state listener on the update manager.
                    if (updateType == 0) {
                        (mode.appUpdateManager as AppUpdateManager).registerListener(InstallStateListener(mode))
                    }
                    // The update info and the chosen type (0 or 1) are posted through
                    // ListContentBuilder case 3.
                    mode.updateState(ListContentBuilder(state, updateType, 3))
                }
            }
            Unit
        }
        15 -> {
            // p1 is ignored, and a new PlayerDisposable wrapping the player is returned.
            PlayerDisposable(source as ExoPlayer, 0)
        }
        16 -> {
            val state = p1 as InAppState
            // The coin count is loaded again from coinsDelegate each time this reducer runs.
            state.copy(coins = (source as InAppViewModel).coinsDelegate.loadPoints())
        }
        17 -> {
            val state = p1 as SubscriptionScreenState
            val offer = source as OfferState
            // Price and period are copied together from the same offer.
            state.copy(price = offer.price, period = offer.period)
        }
        18 -> {
            val state = p1 as SearchScreenState
            state.copy(hasSubscription = (source as SearchViewModel).purchaseStorage.let { it as PurchaseRepository }.hasSubscription())
        }
        19 -> {
            val state = p1 as MotionEvent
            val action = state.action
            // Press sends true and release sends false. Other actions, such as ACTION_MOVE, don't
            // call source.
            if (action == MotionEvent.ACTION_DOWN) {
                (source as (Boolean) -> Unit).invoke(true)
            } else if (action == MotionEvent.ACTION_UP) {
                (source as (Boolean) -> Unit).invoke(false)
            }
            // true is returned for every event, whatever its action.
            true
        }
        20 -> {
            getItem((p1 as Number).toInt())
        }
        21 -> {
            val state = p1 as VideosListScreenState
            // The stored tags are copied into a new mutable list that becomes viewedIds.
            state.copy(viewedIds = (source as VideosListViewModel).mainPreference.tags.toMutableList())
        }
        else -> {
            val state = p1 as VideosListScreenState
            // The error text comes from errorMessageOf, and the rest of the video state is kept.
            state.copy(error = errorMessageOf((source as ErrorResult).error))
        }
    }

    /**
     * Returns the item or key at [position] of the list held by [source].
     */
    fun getItem(position: Int): Any? = when (caseIndex) {
        // elementAt walks the key set in the map's iteration order. A position past the last key
        // throws.
        6 -> (source as CategoriesScreenState).categories.keys.elementAt(position)
        // The installed entry must be a ModEntity, and its id is returned instead of the entity.
        8 -> ((source as ModManagerState).installed[position] as ModEntity).id
        // Returns the whole entity at the position rather than its id.
        11 -> (source as ModsListScreenState).modsSortedByPublished[position]
        else -> (source as VideosListScreenState).videos[position].youtubeVideoId
    }
}
