/*
 * Drives the categories screen's state and navigation. Construction logs the screen view. Without
 * an activity it logs an error and finishes; otherwise it sets loading and starts viewModelScope
 * work for remote info, points, purchases, config and push tokens. Category clicks log an event,
 * update the click counter, and then either push a route or start the Unity player. The other
 * screen callbacks forward to numbered action objects that share this view model's state.
 */
package app.main

import app.analytics.AnalyticsScreen
import app.analytics.Analytics
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.purchase.PointsStore
import app.purchase.PurchaseStorage
import app.purchase.SubscriptionDelegateFactory
import app.purchase.SubscriptionDelegate
import billing.PurchaseRepository
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import events.FinishActivityNavAction
import app.permission.PermissionChecker
import app.preferences.PromoPreferences
import app.dao.StoriesUseCase
import app.dao.SaveTokenLambda
import app.data.CategoryResponseEntity
import app.ui.compose.addRoute
import app.ui.compose.appendOptionalArgument
import app.ui.compose.catchAndStart
import app.ui.compose.checkChildRoute
import app.ui.compose.sendEvent
import app.ui.compose.startUnityPlayer
import app.game.ScreenUpdateAction
import app.dao.FavoriteRepository
import app.dao.FilesStorage
import app.dao.DirectoryLoader
import app.dao.RemoteInfoUseCase
import app.state.StateViewModel

class CategoriesViewModel(
    context: Context,
    activity: ComponentActivity?,
    val sender: Analytics,
    val mainPreference: PromoPreferences,
    val permissionChecker: PermissionChecker,
    val modsUseCase: FavoriteRepository,
    remoteInfoUseCase: RemoteInfoUseCase,
    val storiesUseCase: StoriesUseCase,
    purchaseStorage: PurchaseStorage,
    val coinsDelegate: PointsStore,
    filesStorage: FilesStorage,
    updaterDelegateFactory: UpdaterContextHolder,
    subscriptionDelegateFactory: SubscriptionDelegateFactory,
    filesPermissionDelegateFactory: FilesPermissionDelegateFactory
) : StateViewModel<CategoriesScreenState>(CategoriesScreenState()) {

    /**
     * Returns the same Analytics object as sender, so events logged through either name go to one
     * place.
     */
    val analytics: Analytics get() = sender

    val filesDelegate = filesPermissionDelegateFactory.createSession(context, stateHolder, "categories")
    /**
     * The holder's provider result is cast to Context; anything else throws ClassCastException
     * while the view model is built.
     */
    val updaterDelegate = UpdaterDelegate(updaterDelegateFactory.holder.provider.get() as Context, stateHolder)
    /**
     * The providers pair is unpacked by position: first must yield a PurchaseUseCase and second a
     * PurchaseStorage. The delegate runs in viewModelScope, so its work is cancelled when the view
     * model is cleared.
     */
    val subscriptionDelegate = subscriptionDelegateFactory.providers.let {
        SubscriptionDelegate(
            viewModelScope,
            it.first.get() as app.purchase.PurchaseUseCase,
            it.second.get() as PurchaseStorage
        )
    }
    /** The mod and save folders' file lists; reloaded with loadDirectories. */
    val filesStorage = DirectoryLoader(filesStorage)

    init {
        sender.logScreenWithPairs(AnalyticsScreen("main", "categories"))
        // Without an activity nothing below starts; the else branch relies on activity being
        // non-null because DailyBonusChecker receives it.
        if (activity == null) {
            sender.logEvent("categories_error_revise_closed_without_activity")
            sendEvent(FinishActivityNavAction())
        } else {
            updateState(ScreenUpdateAction.setLoading)
            remoteInfoUseCase.load().catchAndStart().onEach {
                DailyBonusChecker(this@CategoriesViewModel, activity).check(it)
            }.launchIn(viewModelScope)
            // Every points emission replaces the state through UiStateUpdater in mode 1.
            coinsDelegate.points.onEach {
                updateState(UiStateUpdater(it, 1))
            }.launchIn(viewModelScope)
            (purchaseStorage as PurchaseRepository).purchases.onEach {
                SubscriptionCollector(this@CategoriesViewModel)(it)
            }.launchIn(viewModelScope)
            viewModelScope.launch {
                // The config load runs in its own coroutine, so init does not wait for it.
                ConfigLoadCoroutine(this@CategoriesViewModel, context)()
            }
            updateState(StateUpdateLambda(this, 2))
            FirebaseMessaging.getInstance().apply {
                // The token is saved only when the task succeeds; a failed task is dropped without
                // logging.
                token.addOnCompleteListener { task ->
                    if (task.isSuccessful) viewModelScope.launch { SaveTokenLambda(task.result)() }
                }
                subscribeToTopic("all")
            }
        }
    }

    /**
     * Each call starts another collection of getCategories, so calling it twice handles every
     * result twice; results go to LaunchStateHandler, unlike in observeMods.
     */
    fun loadMods(context: Context) {
        modsUseCase.getCategories().catchAndStart().onEach {
            LaunchStateHandler(this@CategoriesViewModel, context)(it)
        }.launchIn(viewModelScope)
    }

    fun onCategoryClick(context: Context, category: String, mode: Boolean) {
        sender.logEventWithParams("categories_item_click", mapOf("name" to category))
        updateState { copy(itemsClickCount = itemsClickCount + 1) }
        // With a count of 2 and adShownTime 500, a click with mode false leaves 3; with
        // adShownTime 0 or mode true the count ends at 0.
        if (mode || state().adShownTime == 0L) {
            updateState { copy(itemsClickCount = 0) }
        }
        // The three special ids are matched exactly, case included; any other id opens the mods
        // list for that category.
        when (category) {
            "promo" -> {
                NavRoutes.instance.checkChildRoute("promo")
                addRoute("promo")
            }
            "SANDBOX" -> {
                updateState(ScreenUpdateAction.sandboxLaunchTimeSet)
                context.startUnityPlayer()
            }
            "DIALOGS" -> {
                NavRoutes.instance.registerDialogs(this)
            }
            else -> {
                // For category "maps" this builds the mods-list route with "maps" as the category
                // argument; the route is checked before it is pushed.
                val route = appendOptionalArgument("mods-list", NavRoutes.categoryArg, category)
                NavRoutes.instance.checkChildRoute(route)
                addRoute(route)
            }
        }
    }

    /** Loads the categories map; each result goes to CategoriesResultCollector. */
    fun observeMods(context: Context) {
        modsUseCase.getCategories().catchAndStart().onEach {
            CategoriesResultCollector(this@CategoriesViewModel, it, context)()
        }.launchIn(viewModelScope)
    }

    // Screen callbacks (CategoriesScreen), bound to the numbered action objects.
    fun onPermissionDismiss(context: Context) = updateState { copy(showPermissionRationale = false) }
    /**
     * Confirming only clears showPermissionRationale, exactly as dismissing does.
     */
    fun onPermissionConfirm() = updateState { copy(showPermissionRationale = false) }
    fun onBack() = PermissionDismissAction(this, 13)()
    fun onSearch() = PermissionDismissAction(this, 1)()
    fun onCategories(context: Context) = CategoryActionLambda(this, context, 3)()
    fun onVideos() = PermissionDismissAction(this, 15)()
    fun onMenu() = PermissionDismissAction(this, 0)()
    /**
     * Item 1 selects action 2 and every other value action 3.
     */
    fun onItem(item: Int) = PermissionDismissAction(this, if (item == 1) 2 else 3)()
    fun onItem(item: Int, context: Context) = CategoryActionLambda(this, context, 0)()
    fun onPurchase(context: Context) = CategoryActionLambda(this, context, 1)()
    fun onRetry(context: Context) = CategoryActionLambda(this, context, 2)()
    /**
     * Forwards the entity's id with mode false, so the click counter resets only when adShownTime
     * is 0.
     */
    fun onItemClick(category: CategoryResponseEntity, state: CategoriesScreenState, context: Context) =
        onCategoryClick(context, category.id, false)
    /**
     * The story index becomes the id for ScreenCallback kind 0, which logs categories_story_click
     * and pushes the stories route.
     */
    fun onStoryClick(index: Int) = ScreenCallback(this, 0)(index)
    fun onBonusShow() = PermissionDismissAction(this, 5)()
    fun onBonusClose() = PermissionDismissAction(this, 14)()
    fun onBonusAmount() = PermissionDismissAction(this, 4)()
    fun onUninstall() = PermissionDismissAction(this, 6)()
    fun onCoins(context: Context) = PermissionDismissAction(this, 12)()
    fun onSuccessDismiss() = PermissionDismissAction(this, 7)()
    fun onBonusClick(context: Context) = CategoryActionLambda(this, context, 4)()
    fun onBonusDismiss() = PermissionDismissAction(this, 8)()
    fun onBonusCloseConfirm() = PermissionDismissAction(this, 9)()
    fun onBonusCloseCancel() = PermissionDismissAction(this, 10)()
    fun onUninstallConfirm(context: Context) = CategoryActionLambda(this, context, 5)()
    fun onUninstallCancel() = PermissionDismissAction(this, 11)()
}
