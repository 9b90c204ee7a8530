package app.main

import app.analytics.AnalyticsScreen
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.ui.compose.addRoute
import app.ui.compose.catchAndStart
import app.ui.compose.checkChildRoute
import app.ui.compose.onEachContent
import app.dao.DirectoryLoader
import app.dao.FavoriteRepository
import app.dao.FilesStorage
import app.dao.ModFileInstaller
import app.dao.ModFileRepository
import app.dao.ModType
import app.data.DownloadItem
import app.data.Reaction
import app.preferences.PromoPreferences
import app.purchase.PointsStore
import app.purchase.PurchaseStorage
import app.purchase.SubscriptionDelegateFactory
import app.purchase.SubscriptionDelegate
import app.result.onErrorResult
import app.state.StateViewModel
import billing.PurchaseRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import melon.mods.MelonModsApplication
import timber.log.Timber

/**
 * Holds one mod's screen state: loads it by modId, tracks subscription and point balance, and runs
 * the install flow.
 */
class ModViewModel(
    val modId: Int,
    startForInstall: Boolean,
    context: Context,
    subscriptionDelegateFactory: SubscriptionDelegateFactory,
    val sender: Analytics,
    val mainPreference: PromoPreferences,
    val useCase: FavoriteRepository,
    purchaseStorage: PurchaseStorage,
    val modsStorage: ModFileRepository,
    val filesStorage: FilesStorage,
    val coinsDelegate: PointsStore,
    filesPermissionDelegateFactory: FilesPermissionDelegateFactory
) : StateViewModel<ModScreenState>(ModScreenState(startForInstall)) {

    val analytics: Analytics get() = sender
    val preferences: PromoPreferences get() = mainPreference
    val state: ModScreenState get() = currentState

    /**
     * One permission session per view model, bound to this state holder and tagged "mod".
     */
    val permissionDelegate = filesPermissionDelegateFactory.createSession(context, stateHolder, "mod")
    val modRepository = ModFileInstaller(sender, stateHolder)
    val filesRepository = DirectoryLoader(filesStorage)
    val cacheDir = context.cacheDir

    /** Admin mode is the debug flag read at start (PreferenceStateHolder). */
    class Settings {
        fun isAdminMode(): Boolean = MelonModsApplication.debugEnabled.value
    }

    val settings = Settings()

    /** Applies one of the screen's event reducers (ModsListEvent, ModAction) to the state. */
    fun postEvent(event: (Nothing) -> Any?) = updateState(event)

    init {
        val delegateProviders = subscriptionDelegateFactory.providers
        val subscriptionDelegate = SubscriptionDelegate(
            viewModelScope,
            delegateProviders.first.get() as app.purchase.PurchaseUseCase,
            delegateProviders.second.get() as PurchaseStorage
        )
        sender.logScreenWithPairs(AnalyticsScreen("main", "mod"))

        // This cast throws unless the injected PurchaseStorage is a PurchaseRepository.
        val storage = purchaseStorage as PurchaseRepository
        // Collected for the life of viewModelScope; each emission overwrites hasSubscription.
        storage.purchases
                .onEach { hasSubscription -> setState { copy(hasSubscription = hasSubscription) } }
                .launchIn(viewModelScope)

        subscriptionDelegate.refreshIfStale()
        coinsDelegate.points
                .onEach { balance -> setState { copy(coins = balance) } }
                .launchIn(viewModelScope)
        // The reaction saved for this mod and the current balance.
        updateState(ModScreenReducer(this, 0))

        fetchModInfo()
    }

    private fun fetchModInfo() {
        // isLoading is cleared only when a mod is emitted below.
        updateState { copy(isLoading = true) }
        useCase
                .getMod(modId)
                .catchAndStart()
                .onEach { ModLoadHandler(this).handle(it) }
                .launchIn(viewModelScope)
    }

    fun askSubscription() {
        updateState { copy(showAdCoinsMenu = false) }
        sender.logEventWithParams(
            "mod_ask_subscription",
            mapOf("name" to state.mod.name, "id" to modId)
        )
        // Registers the route under the same name that addRoute uses next.
        NavRoutes.checkChildRoute("subscription")
        addRoute("subscription")
    }

    fun onInstallClick(context: Context) {
        // Installation goes ahead when loadPoints() is at least the mod's price in coins;
        // otherwise only showNotEnoughCoins is raised. The coins are spent once the install is
        // done (ScreenCallback 8).
        if (coinsDelegate.loadPoints() >= currentState.coinsCost()) {
            updateState { copy(showAdCoinsMenu = false, shouldSpendCoinsAfterInstall = true) }
            startInstallation(context)
        } else {
            updateState { copy(showAdCoinsMenu = false, showNotEnoughCoins = true) }
        }
    }

    /**
     * Начало установки и проверка прав доступа
     */
    fun startInstallation(context: Context) {

        Timber.d("Starting installation")
        // Without the game, the game-missing dialog shows and no download starts.
        if (!state.isGameInstalled) {
            sender.logEvent("mod_error_install_game_not_installed")
            Timber.d("Game not installed")
            updateState { copy(showInstallGameDialog = true) }
            return
        }

        // Returns with state unchanged; nothing here resumes the install once permission is
        // granted.
        if (!permissionDelegate.checkPermissions()) {
            Timber.d("Permission not granted")
            return
        }

        sender.logEvent("mod_install_all_permissions_granted")
        Timber.d("All is granted")
        updateState { copy(isInstalling = true) }
        // The file goes to the app cache dir; errors go to ModDownloadErrorHandler and content to
        // ModFileImporter.
        val downloadLink = currentState.mod.mod.url
        cacheDir
                .let { dir -> useCase.downloadModFile(dir, downloadLink) }
                .catchAndStart()
                .onErrorResult(ModDownloadErrorHandler(viewModel = this@ModViewModel))
                .onEachContent(ModFileImporter(viewModel = this@ModViewModel, context))
                .launchIn(viewModelScope)
    }

    /**
     * Case-folded substring test, so keyWord must itself be lowercase: "MyMap.zip" matches "map"
     * but never "Map".
     */
    fun filterMods(installedMods: List<DownloadItem>, modType: ModType): List<DownloadItem> {
        return installedMods.filter { it.name.lowercase().contains(modType.keyWord) }
    }

    companion object {
        /** filterMods above, called as ModViewModel.filterMods(viewModel, files, type). */
        fun filterMods(viewModel: ModViewModel, installedMods: List<DownloadItem>, modType: ModType) =
            viewModel.filterMods(installedMods, modType)
    }

    /** A free mod installs at once, with no price to check or spend. */
    fun startDownload(context: Context) = startInstallation(context)

    /** Installs the files one by one through the DownloadManager (the fallback path). */
    fun prepareInstallation(context: Context) = ScreenCallback(this, 9)(context)

    /** Which of the mod's files and saves are already in the game folders. */
    suspend fun checkDownloads(mods: List<String>, saves: List<String>) =
        DualIoCheckCoroutine(this, mods, saves)()

    /** The favourite ids changed: isFavorite follows them. */
    suspend fun onUseCaseUpdate(favoriteIds: List<Int>) = ListUpdateCoroutine(this)(favoriteIds)

    /** Recommendations: mods of the same category. */
    suspend fun loadDetails() = FilterSortCoroutine(this)()

    fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) =
        ResumeLifecycleObserver(this)(owner, event)

    // Screen callbacks (modScreen); each runs the matching bound action.
    fun close() = ClickHandlerRef(this, 5)()
    fun favorite() = PermissionDismissAction(this, 23)()
    fun complaint() = ClickHandlerRef(this, 7)()
    fun coins() = ClickHandlerRef(this, 6)()
    fun help() = PermissionDismissAction(this, 25)()
    fun author() = PermissionDismissAction(this, 27)()
    fun viewImage(url: String) = ScreenCallback(this, 5)(url)
    fun viewVideo(url: String) = ScreenCallback(this, 6)(url)
    fun like(reaction: Reaction) = ScreenCallback(this, 7)(reaction == Reaction.LIKED)
    fun recommendationClick(item: app.data.ItemsResponseEntity) = ScreenCallback(this, 3)(item)
    fun install(context: Context, type: ModType) =
        app.favorite.screen.SharedScreenLambda(this, context, 7)(type)
    fun share(context: Context) = ModActionHandler(this, context, 0)()
    fun openGame(context: Context) = ModActionHandler(this, context, 2)()
    fun watchAd(context: Context) = ModActionHandler(this, context, 3)()
    fun onInstallForCoins(context: Context) = ModActionHandler(this, context, 4)()
    fun showUninstallDialog() = PermissionDismissAction(this, 29)()
    fun cancelUninstallDialog() = PermissionDismissAction(this, 24)()
    fun uninstallMod(context: Context) = ModActionHandler(this, context, 1)()
    fun showAutoUpdateDialog() = updateState { copy(showAutoUpdateDialog = true) }
    fun hideAutoUpdateDialog() = updateState { copy(showAutoUpdateDialog = false) }
    /** Buying the auto-update opens the coins store. */
    fun showBuyAutoUpdate() {
        hideAutoUpdateDialog()
        coins()
    }
    fun hideAdCoinsMenu() = ClickHandlerRef(this, 4)()
    fun onPermissionResult(context: Context) = startInstallation(context)
    fun resetSuccessPaymentTransactionAlertState() = updateState(NavigationLambda.hideDialogAgain)
    fun onBuyCoins() = ClickHandlerRef(this, 1)()
    fun onBuyCoinsMessageDismiss() = ClickHandlerRef(this, 2)()
    /** The game is missing: its store page opens. */
    fun onBuyGame(context: Context) {
        ClickHandlerRef(this, 0)()
        context.rateApp("com.studio27.MelonPlayground")
    }
    fun onAlertMessageDismiss() = ClickHandlerRef(this, 0)()
}
