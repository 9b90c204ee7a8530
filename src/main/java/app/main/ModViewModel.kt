package app.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.compose.catchAndStart
import app.compose.navigate
import app.compose.onEachContent
import app.compose.registerRoute
import app.dao.DirectoryLoader
import app.dao.FavoriteRepository
import app.dao.FilesStorage
import app.dao.ModFileInstaller
import app.dao.ModFileRepository
import app.dao.ModType
import app.data.DownloadItem
import app.preferences.PromoPreferences
import app.purchase.PointsStore
import app.purchase.PurchaseStorage
import app.purchase.SettingsStore
import app.purchase.SubscriptionDelegate
import app.result.onErrorResult
import app.state.StateViewModel
import billing.PurchaseRepository
import com.yandex.div2.a_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Holds one mod's screen state: loads it by modId, tracks subscription and point balance, and runs
 * the install flow.
 */
class ModViewModel(
    val modId: Int,
    startForInstall: Boolean,
    context: Context,
    subscriptionDelegateFactory: SettingsStore,
    val sender: Analytics,
    val mainPreference: PromoPreferences,
    val useCase: FavoriteRepository,
    purchaseStorage: PurchaseStorage,
    val modsStorage: ModFileRepository,
    val filesStorage: FilesStorage,
    val coinsDelegate: PointsStore,
    filesPermissionDelegateFactory: ContextualSessionFactory
) : StateViewModel<ModScreenState>(ModScreenState(startForInstall)) {

    /**
     * One permission session per view model, bound to this state holder and tagged "mod".
     */
    val permissionDelegate = filesPermissionDelegateFactory.createSession(context, stateHolder, "mod")
    val modRepository = ModFileInstaller(sender, stateHolder)
    val filesRepository = DirectoryLoader(filesStorage)
    val cacheDir = context.cacheDir

    init {
        val delegateProviders = subscriptionDelegateFactory.providers
        val subscriptionDelegate = SubscriptionDelegate(
            viewModelScope,
            delegateProviders.billingProvider.get(),
            delegateProviders.storageProvider.get()
        )
        sender.logEvent2(a_2.b("mod", "name", "main", "mod"))

        // This cast throws unless the injected PurchaseStorage is a PurchaseRepository.
        val storage = purchaseStorage as PurchaseRepository
        // Collected for the life of viewModelScope; each emission overwrites hasSubscription.
        storage.purchases
                .onEach { hasSubscription -> setState { copy(hasSubscription = hasSubscription) } }
                .launchIn(viewModelScope)

        subscriptionDelegate.refreshIfStale()
        coinsDelegate.points
                .onEach { balance -> setState { copy(gameCode = balance) } }
                .launchIn(viewModelScope)

        fetchModInfo()
    }

    private fun fetchModInfo() {
        // progress is cleared only when a mod is emitted below.
        setState { copy(progress = true) }
        useCase
                .getMod(modId)
                .catchAndStart()
                .onEach { setState { copy(progress = false, mod = it) } }
                .launchIn(viewModelScope)
    }

    fun askSubscription() {
        setState { copy(openSubscriptionsScreen = Loadable.Loaded(true)) }
        sender.logEventWithParams(
            "mod_ask_subscription",
            mapOf("name" to state.mod.name, "id" to modId)
        )
        // Registers the route under the same name that navigate uses next.
        registerRoute(NavRoutes.Subscription, "subscription")
        navigate(destinationRoute = "subscription")
    }

    fun onInstallClick(context: Context) {
        // Installation goes ahead when loadPoints() is at least the gameCode held in state, which
        // the points flow keeps updated; otherwise only isNotEnoughtCoins is raised.
        if (coinsDelegate.loadPoints() >= state.gameCode) {
            setState { copy(startInstallation = Loadable.Loaded(true)) }
            startInstallation(context)
        } else {
            setState { copy(isNotEnoughtCoins = Loadable.Loaded(true)) }
        }
    }

    /**
     * Начало установки и проверка прав доступа
     */
    fun startInstallation(context: Context) {

        Timber.d("Starting installation")
        // Without the game, the flag ends as Triggered rather than Loaded and no download starts.
        if (!state.isGameInstalled) {
            sender.logEvent("mod_error_install_game_not_installed")
            Timber.d("Game not installed")
            setState { copy(startInstallation = Loadable.Triggered) }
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
        setState { copy(startInstallation = Loadable.Loaded(true)) }
        // The file goes to the app cache dir; errors go to ModDownloadErrorHandler and content to
        // ModFileImporter.
        val downloadLink = state.mod.download.url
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
}
