package app.main

import app.analytics.Analytics
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.purchase.PointsStore
import app.purchase.PurchaseStorage
import app.purchase.SettingsStore
import billing.SubscriptionDelegate
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.ExitNavAction
import app.permission.PermissionChecker
import app.preferences.PromoPreferences
import purchases.PurchaseStorageImpl
import stories.StoriesUseCase
import ui.addRoute
import ui.appendOptionalArgument
import ui.catchAndStart
import ui.checkChildRoute
import ui.sendEvent
import ui.startUnityPlayer
import app.game.ScreenUpdateAction
import usecase.AnalyticsDelegate
import app.dao.FavoriteRepository
import usecase.FilesStorage
import usecase.FilesStorageDelegate
import usecase.RemoteInfoUseCase
import app.state.StateViewModel

/**
 * Screen state for the categories list; the delegates below are built in declaration order, before
 * init runs.
 */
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
    updaterDelegateFactory: UpdaterFactory,
    subscriptionDelegateFactory: SettingsStore,
    filesPermissionDelegateFactory: FilesPermissionDelegateFactory
) : StateViewModel<CategoriesScreenState>(CategoriesScreenState()) {

    val filesDelegate = filesPermissionDelegateFactory.create(context, state, "categories")
    val updaterDelegate = ModUninstallTask(updaterDelegateFactory.providers.contextProvider.get(), state)
    val subscriptionDelegate = subscriptionDelegateFactory.providers.let {
        SubscriptionDelegate(
            viewModelScope,
            it.repositoryProvider.get(),
            it.purchaseStorageProvider.get()
        )
    }
    val analyticsDelegate = AnalyticsDelegate(sender, state)
    val filesStorageDelegate = FilesStorageDelegate(filesStorage)

    /**
     * Without an activity the screen logs an error and exits instead of loading; the loads,
     * collectors and push setup below run only when one is present.
     */
    init {
        sender.report(com.yandex.div2.a_2.b("categories", "name", "main", "categories"))
        if (activity == null) {
            sender.logEvent("categories_error_revise_closed_without_activity")
            sendEvent(ExitNavAction())
        } else {
            // Loading is set before the remote load starts.
            updateState(ScreenUpdateAction.setLoading)
            remoteInfoUseCase.load().catchAndStart().onEach {
                RemoteInfoHandler(this@CategoriesViewModel, activity)(it)
            }.launchIn(viewModelScope)
            coinsDelegate.flow.onEach {
                CoinsHandler(this@CategoriesViewModel)(it)
            }.launchIn(viewModelScope)
            (purchaseStorage as PurchaseStorageImpl).flow.onEach {
                PurchaseHandler(this@CategoriesViewModel)(it)
            }.launchIn(viewModelScope)
            viewModelScope.launch {
                ConfigLoad(this@CategoriesViewModel, context)()
            }
            updateState(StateUpdate(this, 2))
            FirebaseMessaging.getInstance().apply {
                token.addOnCompleteListener(androidx.core.view.inputmethod.a_2(this@CategoriesViewModel, 1))
                // Subscribes to the "all" topic each time this view model is created.
                subscribeToTopic("all")
            }
        }
    }

    fun loadMods(context: Context) {
        modsUseCase.getMods().catchAndStart().onEach {
            ModsLoadHandler(this@CategoriesViewModel, context)(it)
        }.launchIn(viewModelScope)
    }

    fun onCategoryClick(context: Context, category: String, mode: Boolean) {
        sender.logEventWithParams("categories_item_click", mapOf("name" to category))
        updateState(ScreenUpdateAction.updateFlags)
        // The counter is reset when mode is true or no ad has been shown yet (adShownTime is 0).
        if (mode || state().adShownTime == 0L) {
            updateState(ScreenUpdateAction.resetCounter)
        }
        // "promo", "SANDBOX" and "DIALOGS" match exactly and case-sensitively; any other name
        // opens the mods list filtered by that category.
        when (category) {
            "promo" -> {
                NavRoutes.instance.checkChildRoute("promo")
                addRoute("promo")
            }
            "SANDBOX" -> {
                updateState(ScreenUpdateAction.setReasonLower)
                context.startUnityPlayer()
            }
            "DIALOGS" -> {
                NavRoutes.instance.registerDialogs(this)
            }
            else -> {
                val route = appendOptionalArgument("mods-list", NavRoutes.categoryArg, category)
                NavRoutes.instance.checkChildRoute(route)
                addRoute(route)
            }
        }
    }
}
