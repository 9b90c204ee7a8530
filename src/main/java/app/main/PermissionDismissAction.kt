/*
 * Maps an integer kind to one screen action and runs that action on the receiver when invoked.
 * This lets one function type serve callbacks for the categories, complaint, storage access,
 * screenshot, intro, mods manager and single-mod screens. Each branch casts receiver to the view
 * model its kind expects, so kind and receiver must be paired or the cast throws
 * ClassCastException. Most branches log an analytics event first. They then navigate by route,
 * push a state update through updateState, call setResults, or start asynchronous work. Any kind
 * outside 0 to 28, negatives included, falls to the else branch, which shows the mod uninstall
 * dialog.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.game.ScreenUpdateAction
import app.ui.compose.addRoute
import app.ui.compose.catchAndStart
import app.ui.compose.checkChildRoute
import app.ui.compose.logFormattedDebug
import app.ui.compose.setResults
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import melon.mods.feature.main.domain.FilesDeleteWorker
import melon.mods.R

/** Dispatches screen callbacks to the matching view model action, selected by [kind]. */
internal class PermissionDismissAction(
    private val receiver: Any,
    private val kind: Int
) : () -> Unit {

    /**
     * The action holds no state between calls, so calling it twice logs and navigates twice.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as CategoriesViewModel
                // The empty vararg array logs the event with no parameters.
                vm.sender.logEvent("categories_request_click", *arrayOf<Pair<String, Any?>>())
                // Each navigation branch passes the same route string to
                // NavRoutes.checkChildRoute and then to addRoute, so keep the two strings
                // identical.
                NavRoutes.checkChildRoute("request")
                vm.addRoute("request")
            }
            1 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_search_click", *arrayOf<Pair<String, Any?>>())
                // Opens search with an empty query, unlike kind 27, which passes the mod author.
                NavRoutes.registerSearch(vm, "")
            }
            2 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_disclaimer_click", *arrayOf<Pair<String, Any?>>())
                NavRoutes.checkChildRoute("disclaimer")
                vm.addRoute("disclaimer")
            }
            3 -> {
                val vm = receiver as CategoriesViewModel
                NavRoutes.checkChildRoute("mod-manager")
                vm.addRoute("mod-manager")
            }
            4 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_uninstall_click", *arrayOf<Pair<String, Any?>>())
                // Only shows the dialog; this branch does not start any uninstall.
                vm.updateState(ScreenUpdateAction.uninstallDialogShown)
            }
            5 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_fix_permissions_click", *arrayOf<Pair<String, Any?>>())
                // The permissions-ok message is logged only when storage permission is already
                // held; without permission this branch does nothing after the event.
                if (vm.filesDelegate.hasStoragePermission()) {
                    vm.logFormattedDebug(R.string.categories_permissions_ok)
                }
            }
            6 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_remove_ads_click", *arrayOf<Pair<String, Any?>>())
                NavRoutes.checkChildRoute("subscription")
                vm.addRoute("subscription")
            }
            7 -> {
                val vm = receiver as CategoriesViewModel
                // Kinds 7, 8, 10 and 11 log no event and only change alert or dialog visibility
                // through updateState.
                vm.updateState(ScreenUpdateAction.successPaymentAlertHidden)
            }
            8 -> {
                val vm = receiver as CategoriesViewModel
                vm.updateState(ScreenUpdateAction.bonusCloseAlertShown)
            }
            9 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_bonus_cancel_click", *arrayOf<Pair<String, Any?>>())
                vm.updateState(ScreenUpdateAction.bonusMenuClosed)
            }
            10 -> {
                val vm = receiver as CategoriesViewModel
                vm.updateState(ScreenUpdateAction.bonusCloseAlertHidden)
            }
            11 -> {
                val vm = receiver as CategoriesViewModel
                vm.updateState(ScreenUpdateAction.uninstallDialogHidden)
            }
            12 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_coins_click", *arrayOf<Pair<String, Any?>>())
                NavRoutes.checkChildRoute("in-app")
                vm.addRoute("in-app")
            }
            13 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_help_click", *arrayOf<Pair<String, Any?>>())
                NavRoutes.checkChildRoute("help")
                vm.addRoute("help")
            }
            14 -> {
                val vm = receiver as CategoriesViewModel
                vm.sender.logEvent("categories_add_click", *arrayOf<Pair<String, Any?>>())
                NavRoutes.checkChildRoute("add-mod")
                vm.addRoute("add-mod")
            }
            15 -> {
                // The videos click opens the videos list
                val vm = receiver as CategoriesViewModel
                NavRoutes.checkChildRoute("videos-list")
                vm.addRoute("videos-list")
            }
            16 -> {
                val vm = receiver as ComplaintViewModel
                // The click event carries categoryId under the id key.
                val params = mapOf("id" to vm.categoryId)
                vm.sender.logEvent("complaint_send_click", params)
                // Text and name are read from currentState at click time, so later edits do not
                // reach this send.
                val text = vm.currentState.text
                val idInt = vm.categoryId
                val name = vm.currentState.name
                // Sends the text, category id and name together with a fixed version string and
                // number. catchAndStart wraps the result flow, ComplaintSendHandler handles each
                // emission, and collection runs in viewModelScope, so it ends when the view model
                // is cleared.
                val flow = vm.useCase.sendComplaint(text, idInt, name, "1.4.8", 249)
                flow.catchAndStart()
                    .onEach(ComplaintSendHandler(vm)::handle)
                    .launchIn(vm.viewModelScope)
            }
            17 -> {
                val vm = receiver as ComplaintViewModel
                vm.sender.logEvent("complaint_close_click", *arrayOf<Pair<String, Any?>>())
                vm.setResults()
            }
            18 -> {
                val vm = receiver as StorageAccessViewModel
                vm.updateState(ModAction.permissionsDialogDismissed)
            }
            19 -> {
                val vm = receiver as ScreenshotViewModel
                vm.sender.logEvent("image_back_click", *arrayOf<Pair<String, Any?>>())
                vm.setResults()
            }
            20 -> {
                val vm = receiver as IntroViewModel
                vm.analytics.logEvent("intro_close_click", *arrayOf<Pair<String, Any?>>())
                vm.setResults()
            }
            21 -> {
                val vm = receiver as ModsManagerViewModel
                vm.sender.logEvent("manager_close_click", *arrayOf<Pair<String, Any?>>())
                vm.setResults()
            }
            22 -> {
                val vm = receiver as ModsManagerViewModel
                vm.sender.logEvent("manager_delete_click", *arrayOf<Pair<String, Any?>>())
                val mgr = vm.currentState
                // Deletion is scheduled only when at least one mod is checked; an empty selection
                // ends with the log event.
                if (mgr.checked.isNotEmpty()) {
                    val mgr2 = vm.currentState
                    // Each checked entry must be a Number, or the cast throws. It is converted
                    // with toInt, so 7L becomes 7, and the results are packed into the array sent
                    // under key_mods.
                    val array = mgr2.checked.map { (it as Number).toInt() }.toIntArray()
                    val wm: WorkManager = vm.workManager
                    val data = Data.Builder()
                        .putIntArray("key_mods", array)
                        .build()
                    val request = OneTimeWorkRequest.Builder(FilesDeleteWorker::class.java)
                        .addTag("files_delete_worker")
                        .setInputData(data)
                        .build()
                    // With ExistingWorkPolicy.KEEP, a request is dropped while unique work named
                    // files_delete_worker is still pending or running, so a second tap during a
                    // deletion adds nothing.
                    wm.enqueueUniqueWork("files_delete_worker", ExistingWorkPolicy.KEEP, request)
                }
            }
            23 -> {
                val vm = receiver as ModViewModel
                // StorageCheckCoroutine is launched in the view model scope, and invoke returns
                // without waiting for it.
                vm.viewModelScope.launch(block = StorageCheckCoroutine(vm))
            }
            24 -> {
                val vm = receiver as ModViewModel
                vm.updateState(ModsListEvent.uninstallClicked)
            }
            25 -> {
                val vm = receiver as ModViewModel
                NavRoutes.checkChildRoute("help")
                vm.addRoute("help")
            }
            26 -> {
                val vm = receiver as ModViewModel
                vm.askSubscription()
            }
            27 -> {
                val vm = receiver as ModViewModel
                val state = vm.currentState
                // Starts a search whose query is the current mod's author.
                NavRoutes.registerSearch(vm, state.mod.author)
            }
            28 -> {
                val vm = receiver as ModViewModel
                vm.updateState(ModsListEvent.paymentDialogShown)
            }
            else -> {
                // Reached for every kind not matched above, and casts receiver to ModViewModel.
                val vm = receiver as ModViewModel
                vm.updateState(ModsListEvent.uninstallDialogShown)
            }
        }
    }
}
