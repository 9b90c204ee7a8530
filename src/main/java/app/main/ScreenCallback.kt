/*
 * Turns one untyped callback into an action chosen by kind, casting both receiver and argument to
 * the types that kind expects; a mismatched pair throws ClassCastException. Kinds 0, 2, 10 and 11
 * take a number for onIdClick; 1, 5 and 6 take a string for onStringEvent; 4, 8 and 9 take a
 * Context for onInstallEvent. Kinds 3 and 7 are handled inline, and every other kind treats the
 * argument as an update ActivityResult. The private helpers switch on kind a second time, so each
 * one's branches only cover the kinds invoke sends to it.
 */
package app.main

import app.compose.ActionLambda
import android.app.DownloadManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManagerFactory
import app.addmod.StateUpdater
import app.dao.DownloadEnqueueFlow
import app.data.DownloadItem
import app.data.ItemsResponseEntity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.favorite.screen.ListStateLambda
import app.talmezo.TalmeZo
import timber.log.Timber
import app.ui.compose.addRoute
import app.ui.compose.appendOptionalArgument
import app.ui.compose.catchAndStart
import app.ui.compose.checkChildRoute
import app.ui.compose.findComponentActivity
import app.ui.compose.logMessage
import app.ui.compose.onEachContent
import app.dao.ModType
import app.di.Injector
import app.files.folderForName

/**
 * Callback bound to a view model; [kind] selects which of the receiver's actions it performs.
 */
class ScreenCallback(
    private val receiver: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The argument is read as any Number and truncated with toInt, so a Long or Double id
            // is also accepted.
            0 -> onIdClick((p1 as Number).toInt())
            1 -> onStringEvent(p1 as String)
            2 -> onIdClick((p1 as Number).toInt())
            3 -> {
                val item = p1 as ItemsResponseEntity
                val vm = receiver as ModViewModel
                val id = item.id
                vm.analytics.logEventWithParams(
                    "mod_recommend_item_click",
                    mapOf(
                        "name" to item.name,
                        "id" to id,
                        "type" to item.type
                    )
                )
                // The detail route's flag is true for every category except "articles".
                NavRoutes.instance.registerModDetail(vm, id, item.category != "articles")
            }
            4 -> onInstallEvent(p1 as Context)
            5 -> onStringEvent(p1 as String)
            6 -> onStringEvent(p1 as String)
            7 -> {
                val flag = p1 as Boolean
                val vm = receiver as ModViewModel
                val useCase = vm.useCase
                val analytics = vm.analytics
                val id = vm.modId
                // True logs a like and calls like; false logs a dislike and calls dislike. The two
                // results go to different handler classes.
                if (flag) {
                    val params = mapOf("id" to id)
                    analytics.logEventWithParams("mod_like_click", params)
                    useCase.like(id).catchAndStart().onEach {
                        LikeResultHandler(vm).handle(it)
                    }.launchIn(vm.viewModelScope)
                } else {
                    val params = mapOf("id" to id)
                    analytics.logEventWithParams("mod_dislike_click", params)
                    useCase.dislike(id).catchAndStart().onEach {
                        LikeResultCollector(vm, it)()
                    }.launchIn(vm.viewModelScope)
                }
            }
            8 -> onInstallEvent(p1 as Context)
            9 -> onInstallEvent(p1 as Context)
            10 -> onIdClick((p1 as Number).toInt())
            11 -> onIdClick((p1 as Number).toInt())
            else -> {
                // Any kind outside 0..11 lands here and expects an ActivityResult with a
                // UpdaterDelegate (the app-update delegate) receiver.
                val result = p1 as ActivityResult
                val updater = receiver as UpdaterDelegate
                // 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK; any other code is treated
                // as a failure.
                when (result.resultCode) {
                    0 -> Timber.i("User cancelled update flow")
                    -1 -> Timber.i("Update flow completed")
                    else -> {
                        val code = result.resultCode
                        // The message carries the raw result code, so code 1 ends in "(1)".
                        updater.logMessage("App Update failed, please try again on the next app launch ($code)")
                        Timber.e("Update flow failed ($code)")
                    }
                }
            }
        }
    }

    private fun onIdClick(id: Int) {
        when (kind) {
            0 -> {
                // Reached from CategoriesViewModel.onStoryClick with the story index as id.
                val nav = receiver as CategoriesViewModel
                val p = mapOf("id" to id)
                nav.sender.logEventWithParams("categories_story_click", p)
                val route = appendOptionalArgument("stories", NavRoutes.idArg, id)
                NavRoutes.instance.checkChildRoute(route)
                nav.addRoute(route)
            }
            2 -> {
                val vm = receiver as ModsManagerViewModel
                val current = vm.currentState.checked.toMutableList()
                // Toggles membership in a copy: checked [3, 5] with id 5 gives [3], and with id 7
                // gives [3, 5, 7]. The copy then replaces the state through ListStateLambda mode
                // 6.
                if (id in current) current.remove(id) else current.add(id)
                vm.updateState(ListStateLambda(current, 6))
            }
            10 -> {
                val vm = receiver as ModsListViewModel
                // getOrNull logs a null title for an index past the tab list instead of throwing.
                // The tabs hold string resource ids, so the title is resolved first.
                val title = vm.currentState.tabs.getOrNull(id)?.let { Injector.application.getString(it) }
                vm.analytics.logEventWithParams("mods_list_page_view", mapOf("title" to title))
            }
            else -> {
                val model = receiver as ModsListViewModel
                // Kind 11: the favourite toggle runs in the list view model's scope, so it is
                // cancelled along with that view model.
                model.viewModelScope.launch {
                    FavoriteToggleAction(model, id)()
                }
            }
        }
    }

    private fun onStringEvent(str: String) {
        when (kind) {
            1 -> {
                val vm = receiver as ComplaintViewModel
                vm.updateState(StateUpdater(str, 7))
            }
            5 -> {
                // Kind 5 opens the image route and kind 6 falls to the video route below, each
                // with the string as the url argument.
                val vm = receiver as ModViewModel
                vm.analytics.logEvent("mod_image_click")
                val route = appendOptionalArgument("image", NavRoutes.urlArg, str)
                NavRoutes.instance.checkChildRoute(route)
                vm.addRoute(route)
            }
            else -> {
                val vm = receiver as ModViewModel
                vm.analytics.logEvent("mod_video_click")
                val route = appendOptionalArgument("video", NavRoutes.urlArg, str)
                NavRoutes.instance.checkChildRoute(route)
                vm.addRoute(route)
            }
        }
    }

    private fun onInstallEvent(ctx: Context) {
        when (kind) {
            4 -> {
                val vm = receiver as ModViewModel
                vm.prepareInstallation(ctx)
            }
            8 -> {
                val vm = receiver as ModViewModel
                // The save coroutine is launched, and reducer 3 is applied at once without waiting
                // for it to finish.
                vm.viewModelScope.launch { SaveModsCoroutine(vm)() }
                vm.updateState(ModScreenReducer(vm, 3))
                // The review flow is requested only when the "rater" flag is true (the default
                // argument is true) and ctx leads to a ComponentActivity.
                if (TalmeZo.getBoolean("rater", true)) {
                    ctx.findComponentActivity()?.let {
                        val mgr = ReviewManagerFactory.create(ctx)
                        mgr.requestReviewFlow().addOnCompleteListener(ReviewLauncher(mgr, it))
                    }
                }
                vm.viewModelScope.launch { ModUninstallTask(vm, ctx)() }
                // The directory reload is launched, not awaited, so coins are spent without waiting
                // for it. Only an install paid with coins spends them.
                if (vm.currentState.shouldSpendCoinsAfterInstall) {
                    // Cost is read first and the flag is cleared before redeeming, so a repeat
                    // call on the same state does not redeem twice.
                    val cost = vm.state().coinsCost()
                    vm.updateState { copy(shouldSpendCoinsAfterInstall = false) }
                    vm.coinsDelegate.redeemPoints(vm, cost, ActionLambda(vm, 3))
                }
            }
            else -> {
                val vm = receiver as ModViewModel
                val downloadIds = mutableListOf<Long>()
                // One result per download; InstallVerifier reports once all have answered.
                val installResults = mutableListOf<Boolean>()
                // Without a download service nothing is enqueued.
                val service = ctx.getSystemService(Context.DOWNLOAD_SERVICE)
                if (service != null) {
                    val manager = service as DownloadManager
                    val downloads = mutableListOf<DownloadItem>()
                    vm.state().mod.files.forEach { d ->
                        if (vm.currentState.installType == ModType.ALL || d.name.folderForName() == vm.currentState.installType.dirName) {
                            downloads.add(d)
                        }
                    }
                    val ref = vm.state().mod
                    val repo = vm.useCase
                    // Each enqueued id is recorded and followed by a DownloadProgressCollector;
                    // all collectors share installResults and the filtered downloads list.
                    DownloadEnqueueFlow(repo, downloads, manager, ref).catchAndStart().onEachContent { id: Long ->
                        downloadIds.add(id)
                        DownloadProgressCollector(vm, manager, installResults, downloads).collect(id)
                    }.launchIn(vm.viewModelScope)
                }
            }
        }
    }
}
