/*
 * One function object serves many screens. The integer variant fixed at construction picks the
 * branch of invoke, and each branch casts first and second to the view model, state, context or
 * callback it needs. invoke(Any?) builds lists and the navigation graph, handles game and store
 * clicks, recomputes permission and title state, makes offsets and takes text input;
 * invoke(String?) handles ad outcomes and link clicks. Variants 2, 8 and 10 pass their string on
 * to invoke(String?), and variant 11 builds a variant 10 instance as an ad callback. A mismatch
 * between the variant and the stored values fails only when that branch casts them.
 */
package app.favorite.screen

import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.purchase.PurchaseFlow
import app.preview.GameItem
import app.preview.GamesViewModel
import app.network.UiStateReducer
import app.data.CategoryResponseEntity
import app.data.ItemsResponseEntity
import app.data.UnlockType
import events.ShowSnackbarEvent
import app.game.GuessGameViewModel
import app.subscription.InAppViewModel
import app.subscription.InAppPurchaseErrorHandler
import billing.DialogGameItem
import billing.GuessGameItem
import billing.StoreItem
import billing.VideoCoinsItem
import app.dao.ModType
import app.snackbar.SnackbarController
import app.permission.AccessMode
import app.promo.CrossPromoViewModel
import app.result.Content
import app.search.ui.SearchComposables
import app.search.ui.SearchScreenState
import app.main.AdsHelper
import app.main.MainGraphDestination
import app.main.ModItemLambda
import app.main.ModManagerState
import app.main.ModViewModel
import app.main.ModsListScreenState
import app.main.ModsListViewModel
import app.main.NavRoutes
import app.main.NavigationLambda
import app.main.PermissionUiState
import app.main.StateReducer
import app.main.StorageAccessViewModel
import app.main.UiStateUpdater
import app.main.state
import app.game.GameStateReducers
import app.ui.compose.addRoute
import app.ui.compose.appendOptionalArgument
import app.ui.compose.catchAndStart
import app.ui.compose.checkChildRoute
import app.ui.compose.findComponentActivity
import app.ui.compose.logFormatted
import app.ui.compose.sendEvent
import app.ui.compose.startUnityPlayer
import app.ui.compose.toPlaceholder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shared lambda for several screens; [variant] selects which behaviour runs
 * and how [first] and [second] are interpreted.
 */
class SharedScreenLambda(val first: Any?, val second: Any?, val variant: Int) : (Any?) -> Any? {

    /**
     * Arguments are stored swapped: the text state becomes first and the callback becomes second,
     * with variant 13, which matches how the variant 13 branch of invoke casts them.
     */
    constructor(first: (String) -> Unit, second: MutableState<TextFieldValue>) : this(second, first, 13)

    /**
     * Variant 15 and the default branch of invoke call this; it returns a copy, and the state
     * passed in is left untouched.
     */
    fun applyState(state: SearchScreenState): SearchScreenState {
        return when (variant) {
            15 -> {
                // Variant 15 keeps only mods whose author equals second exactly; the comparison is
                // case-sensitive.
                val mods = (first as Content).value as List<ItemsResponseEntity>
                val author = second as String
                // Only mods changes here; the query and found results of the incoming state carry
                // over unchanged.
                state.copy(mods = mods.filter { it.author == author })
            }
            else -> {
                // In the default branch, first is the query and second the found list; a null
                // first fails this non-null cast.
                val query = first as String
                // The clear icon shows only for a non-empty query: "" gives false and "a" gives
                // true.
                val showClearIcon = query.length > 0
                state.copy(
                    foundMods = second as List<ItemsResponseEntity>,
                    query = query,
                    showClearIcon = showClearIcon
                )
            }
        }
    }

    /**
     * Both branches build a header, one row per element and a footer. The key is null, so rows are
     * keyed by position and reordering the list reuses row state by index.
     */
    fun buildList(listScope: LazyListScope) {
        when (variant) {
            // Variant 0 is the favourites list: first is the FavoriteScreenState and second the
            // click callback, with favourites spacers above and below the rows.
            0 -> {
                with(listScope) {
                    item(content = FavoriteSpacer20Lambda)
                    val repository = first as FavoriteScreenState
                    val items = repository.items
                    val onClick = second as (Any?) -> Unit
                    // One content lambda is built per buildList call and reused for every row
                    // index.
                    val content = LazyItemsContentLambda(0, items, onClick, repository)
                    // The positional arguments follow items(count, key, contentType, itemContent):
                    // the null is the key, and ListItemLambda supplies each row's content type.
                    items(
                        items.size,
                        null,
                        ListItemLambda(items, 0, UiStateReducer.nullProducer),
                        itemContent = { index -> with(content) { invoke(index) } }
                    )
                    item(content = FavoriteSpacer56Lambda)
                }
            }
            else -> {
                with(listScope) {
                    item(content = SearchComposables.topSpacer)
                    val state = first as SearchScreenState
                    val results = state.foundMods
                    val onClick = second as (Any?) -> Unit
                    val content = LazyItemsContentLambda(1, results, onClick, state)
                    // The row count is taken from foundMods when this runs, so a changed list
                    // shows only after the next build.
                    items(
                        results.size,
                        null,
                        ListItemLambda(results, 2, StateReducer.noopSecond),
                        itemContent = { index -> with(content) { invoke(index) } }
                    )
                    item(content = SearchComposables.bottomSpacer)
                }
            }
        }
    }

    /**
     * Variants 3, 4, 9, 15 and the default return a value (a state copy or an IntOffset); the rest
     * run for their side effects and return Unit.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val it = p1 as LazyListScope
                buildList(listScope = it)
                return Unit
            }
            // Only DIALOGS and SANDBOX exist, and each acts.
            1 -> {
                // p1 is the tapped game; first is the games view model, and second is the context
                // used to start the player.
                val item = p1 as GameItem
                val viewModel = this.first as GamesViewModel
                val context = this.second as Context
                val analytics = viewModel.analytics
                when (item) {
                    GameItem.DIALOGS -> {
                        analytics.logEvent("categories_dialogs_game_click")
                        // The dialogs game goes through registerDialogs with this view model
                        // rather than through a direct addRoute.
                        NavRoutes.instance.registerDialogs(viewModel)
                    }
                    GameItem.SANDBOX -> {
                        analytics.logEvent("categories_launch_sandbox_game")
                        // The sandbox state is updated before the player starts, so it is already
                        // set when startUnityPlayer(context) runs.
                        viewModel.updateState(UiStateReducer.listWithTimestamp)
                        context.startUnityPlayer()
                    }
                }
                return Unit
            }
            // Forwards to invoke(String?) with the same variant, so p1 must be null or a String;
            // any other type fails the cast.
            2 -> {
                this.invoke(p1 as String?)
                return Unit
            }
            3 -> {
                // Variant 3 recomputes both permission flags into a copy of the given state; first
                // is the StorageAccessViewModel and second the context.
                val state = p1 as PermissionUiState
                // From API 33 up, write access counts as granted and the checker is not queried;
                // below that, the answer comes from hasPermission(AccessMode.WRITE).
                val hasWritePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                    (this.first as StorageAccessViewModel).permissionChecker.hasPermission(AccessMode.WRITE)
                val context = this.second as Context
                // Folder permission is checked on every API level through the static
                // hasFolderPermission, unlike write access.
                return state.copy(
                    hasWritePermission = hasWritePermission,
                    hasFolderPermission = StorageAccessViewModel.hasFolderPermission(context)
                )
            }
            // Each value is rounded to the nearest Int, ties going up: 2.5 gives 3, -2.5 gives -2
            // and -1.4 gives -1. NaN throws, and values past the Int range clamp to Int.MIN_VALUE
            // or Int.MAX_VALUE.
            4 -> {
                // first and second hold the x and y values; their current values are read on each
                // invoke.
                return IntOffset(
                    (this.first as MutableState<Number>).value.toFloat().roundToInt(),
                    (this.second as MutableState<Number>).value.toFloat().roundToInt()
                )
            }
            // Each route string goes through checkChildRoute before it is registered, and the
            // number passed to MainGraphDestination selects the screen. These numbers are not in
            // route order, so a screen must be matched by its number, not its position.
            5 -> {
                // p1 is the graph builder; first and second are shared by every destination
                // created below.
                val builder = p1 as NavGraphBuilder
                val routes = NavRoutes.instance
                val navController = this.first as NavController
                val snackbarController = this.second as SnackbarController
                routes.checkChildRoute("categories")
                builder.composable(
                    "categories",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 10)
                    )
                )
                routes.checkChildRoute("videos-list")
                builder.composable(
                    "videos-list",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 17)
                    )
                )
                routes.checkChildRoute("in-app")
                builder.composable(
                    "in-app",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 18)
                    )
                )
                routes.checkChildRoute("promo")
                builder.composable(
                    "promo",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 19)
                    )
                )
                routes.checkChildRoute("games")
                builder.composable(
                    "games",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 20)
                    )
                )
                routes.checkChildRoute("game")
                builder.composable(
                    "game",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 21)
                    )
                )
                val categoryArg = NavRoutes.categoryArg
                // The argument appended to the route is also passed in the argument list, so the
                // placeholder in the route has a declared argument behind it.
                val modsListRoute = "mods-list".appendOptionalArgument(categoryArg, categoryArg.toPlaceholder())
                routes.checkChildRoute(modsListRoute)
                builder.composable(
                    modsListRoute,
                    listOf(categoryArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 22)
                    )
                )
                // idArg is appended here first and again below for the stories and complaint
                // routes, each with a new placeholder.
                val idArg = NavRoutes.idArg
                val idPlaceholder = idArg.toPlaceholder()
                val showArg = NavRoutes.showArg
                val showPlaceholder = showArg.toPlaceholder()
                // id is appended before show, so the route holds the two placeholders in that
                // order.
                val modRoute = "mod"
                    .appendOptionalArgument(idArg, idPlaceholder)
                    .appendOptionalArgument(showArg, showPlaceholder)
                routes.checkChildRoute(modRoute)
                builder.composable(
                    modRoute,
                    listOf(idArg, showArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 23)
                    )
                )
                // urlArg is shared by the image, video and youtube routes; each route gets its own
                // placeholder from it.
                val urlArg = NavRoutes.urlArg
                val imageRoute = "image".appendOptionalArgument(urlArg, urlArg.toPlaceholder())
                routes.checkChildRoute(imageRoute)
                builder.composable(
                    imageRoute,
                    listOf(urlArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 24)
                    )
                )
                val videoRoute = "video".appendOptionalArgument(urlArg, urlArg.toPlaceholder())
                routes.checkChildRoute(videoRoute)
                builder.composable(
                    videoRoute,
                    listOf(urlArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 0)
                    )
                )
                val youtubeRoute = "youtube".appendOptionalArgument(urlArg, urlArg.toPlaceholder())
                routes.checkChildRoute(youtubeRoute)
                builder.composable(
                    youtubeRoute,
                    listOf(urlArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 1)
                    )
                )
                routes.checkChildRoute("add-mod")
                builder.composable(
                    "add-mod",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 2)
                    )
                )
                val typeArg = NavRoutes.typeArg
                // addAddModSuccessScreen builds the same pattern with a ContentState in place of
                // the placeholder, so both must append typeArg to "success" the same way.
                val successRoute = "success".appendOptionalArgument(typeArg, typeArg.toPlaceholder())
                routes.checkChildRoute(successRoute)
                // success, complaint and error are registered as bottom sheets; every other route
                // is a full composable destination.
                builder.bottomSheet(
                    successRoute,
                    listOf(typeArg),
                    content = sheetContent(
                        MainGraphDestination(navController, snackbarController, 3)
                    )
                )
                routes.checkChildRoute("help")
                builder.composable(
                    "help",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 4)
                    )
                )
                // stories reuses idArg, the same argument the mod and complaint routes declare.
                val storiesRoute = "stories".appendOptionalArgument(idArg, idArg.toPlaceholder())
                routes.checkChildRoute(storiesRoute)
                builder.composable(
                    storiesRoute,
                    listOf(idArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 5)
                    )
                )
                routes.checkChildRoute("subscription")
                builder.composable(
                    "subscription",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 6)
                    )
                )
                routes.checkChildRoute("intro")
                builder.composable(
                    "intro",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 7)
                    )
                )
                routes.checkChildRoute("request")
                builder.composable(
                    "request",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 8)
                    )
                )
                routes.checkChildRoute("disclaimer")
                builder.composable(
                    "disclaimer",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 9)
                    )
                )
                val authorArg = NavRoutes.authorArg
                val searchRoute = "search".appendOptionalArgument(authorArg, authorArg.toPlaceholder())
                routes.checkChildRoute(searchRoute)
                builder.composable(
                    searchRoute,
                    listOf(authorArg),
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 11)
                    )
                )
                val complaintRoute = "complaint".appendOptionalArgument(idArg, idArg.toPlaceholder())
                routes.checkChildRoute(complaintRoute)
                builder.bottomSheet(
                    complaintRoute,
                    listOf(idArg),
                    content = sheetContent(
                        MainGraphDestination(navController, snackbarController, 12)
                    )
                )
                val codeArg = NavRoutes.codeArg
                val errorRoute = "error".appendOptionalArgument(codeArg, codeArg.toPlaceholder())
                routes.checkChildRoute(errorRoute)
                builder.bottomSheet(
                    errorRoute,
                    listOf(codeArg),
                    content = sheetContent(
                        MainGraphDestination(navController, snackbarController, 13)
                    )
                )
                routes.checkChildRoute("mod-manager")
                builder.composable(
                    "mod-manager",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 14)
                    )
                )
                routes.checkChildRoute("dialogs")
                builder.composable(
                    "dialogs",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 15)
                    )
                )
                routes.checkChildRoute("favorite")
                builder.composable(
                    "favorite",
                    content = screenContent(
                        MainGraphDestination(navController, snackbarController, 16)
                    )
                )
                return Unit
            }
            // Item count comes from state.installed.size at build time; StateUpdateLambda(state, 8)
            // supplies each item's key.
            6 -> {
                val scope = p1 as LazyGridScope
                val state = first as ModManagerState
                // Variant 6: p1 is the grid scope, first is the mod manager state, and second is
                // the callback given to every cell through one shared ModItemLambda.
                val content = ModItemLambda(state, 0, second as (Any?) -> Unit)
                scope.items(
                    state.installed.size,
                    key = { index -> StateUpdateLambda(state, 8)(index)!! }
                ) { index -> content(index) }
                return Unit
            }
            // Admin mode skips the analytics event and the unlock check and installs at once.
            // Otherwise FREE mods go to startDownload, and AD or any other unlock type installs
            // only once isUnlocked is true.
            7 -> {
                // p1 is the chosen file kind; first is the mod view model, and second is the
                // context passed on to the download or installation.
                val type = p1 as ModType
                val viewModel = first as ModViewModel
                val context = second as Context
                // This update runs before any branch, so the chosen type is recorded on every
                // path, admin mode included.
                viewModel.updateState(StateUpdateLambda(type, 10))
                if (viewModel.settings.isAdminMode()) {
                    viewModel.sendEvent(ShowSnackbarEvent(false, "Download in admin mode"))
                    viewModel.startInstallation(context)
                } else {
                    // The analytics parameters pair the type name, such as MODS or SAVES, with the
                    // view model's modId.
                    val params = mapOf("type" to type.name, "id" to viewModel.modId)
                    viewModel.analytics.logEventWithParams("mod_install_click", params)
                    // state() is read fresh for each check, so the unlock type and isUnlocked
                    // reflect the state after the type update above.
                    when (viewModel.state().mod.unlockType) {
                        UnlockType.FREE -> viewModel.startDownload(context)
                        UnlockType.AD -> {
                            if (viewModel.state().isUnlocked) {
                                viewModel.startInstallation(context)
                            } else {
                                // A locked AD mod only receives adLockedUpdate; no download or
                                // installation starts on this tap.
                                viewModel.updateState(NavigationLambda.adLockedUpdate)
                            }
                        }
                        else -> {
                            if (viewModel.state().isUnlocked) {
                                viewModel.startInstallation(context)
                            } else {
                                // PREMIUM lands in this branch; when it is still locked it gets
                                // lockedUpdate instead of the ad lock.
                                viewModel.updateState(NavigationLambda.lockedUpdate)
                            }
                        }
                    }
                }
                return Unit
            }
            8 -> {
                // Variant 8 forwards p1 to invoke(String?), where first is read as the
                // ModViewModel.
                invoke(p1 as String?)
                return Unit
            }
            9 -> {
                // An empty categories map or an unknown categoryId yields null here, and the title
                // becomes an empty string.
                val s = p1 as ModsListScreenState
                val categories = (first as Content).value as Map<*, *>
                // The key is the view model's current category; a stored value that is neither
                // null nor a CategoryResponseEntity fails this cast.
                val category = categories[(second as ModsListViewModel).currentState.category] as CategoryResponseEntity?
                return s.copy(title = category?.name ?: "")
            }
            10 -> {
                // Variant 10 is the instance variant 11 builds as the video-coins ad callback; it
                // forwards the ad result to invoke(String?).
                invoke(p1 as String?)
                return Unit
            }
            11 -> {
                // p1 is the tapped store item; first is a context used only to find the activity,
                // and second is the InAppViewModel.
                val item = p1 as StoreItem
                // The activity is looked up before the item kind is checked, so the lookup runs
                // even for items that never use it.
                val activity = (first as Context).findComponentActivity()
                // GuessGameItem and DialogGameItem only log and navigate; VideoCoinsItem shows an ad
                // whose result is handled by variant 10 of invoke(String?).
                if (item is GuessGameItem) {
                    // Both game items log through logEventWithPairs with no pairs and then
                    // navigate; nothing is bought.
                    val viewModel = second as InAppViewModel
                    viewModel.analytics.logEventWithPairs("in_app_guess_game_click")
                    val routes = NavRoutes.instance
                    // The "game" route is passed to checkChildRoute before being added, the same
                    // way it is before registration.
                    routes.checkChildRoute("game")
                    viewModel.addRoute("game")
                } else if (item is DialogGameItem) {
                    val viewModel = second as InAppViewModel
                    viewModel.analytics.logEventWithPairs("in_app_dialogs_game_click")
                    NavRoutes.instance.registerDialogs(viewModel)
                } else if (item is VideoCoinsItem) {
                    // The new dispatcher gets this item as its second value, because variant 10
                    // reads second as StoreItem to find the reward amount.
                    AdsHelper.showAd(activity, false) { SharedScreenLambda(second as InAppViewModel, item, 10)(it) }
                } else {
                    // Any StoreItem that is not one of the three kinds above must carry a
                    // product, or this throws IllegalArgumentException with the standard message.
                    val product = item.product ?: throw IllegalArgumentException("Required value was null.")
                    val viewModel = second as InAppViewModel
                    viewModel.analytics.logEventWithPairs("in_app_purchase_click")
                    // When no ComponentActivity is found, the click is logged but no purchase flow
                    // starts.
                    if (activity != null) {
                        // Each emission of the purchase flow, after catchAndStart, is passed to
                        // InAppPurchaseErrorHandler; the collection runs in viewModelScope and
                        // stops when that scope is cancelled.
                        PurchaseFlow(viewModel.purchaseUseCase, activity, product)
                            .catchAndStart()
                            .onEach(InAppPurchaseErrorHandler(viewModel))
                            .launchIn(viewModel.viewModelScope)
                    }
                }
                return Unit
            }
            12 -> {
                // Variant 12 has no case of its own in invoke(String?), so it reaches the URL
                // branch there, and p1 must not be null.
                invoke(p1 as String?)
                return Unit
            }
            // The field keeps the raw value, newlines included, while the callback gets the text
            // with every "\n" removed; typing "a\nb" stores "a\nb" but reports "ab".
            13 -> {
                val value = p1 as TextFieldValue
                (first as MutableState<TextFieldValue>).value = value
                (second as (String) -> Unit).invoke(value.text.replace("\n", ""))
                return Unit
            }
            14 -> {
                // Variant 14 builds the search results list, because buildList sends every variant
                // other than 0 to its search branch.
                val it = p1 as LazyListScope
                buildList(listScope = it)
                return Unit
            }
            15 -> {
                // applyState branches on variant again, so among the callers only 15 filters by
                // author.
                return applyState(p1 as SearchScreenState)
            }
            else -> {
                // Any variant without its own case, such as 16 and above or a negative one, lands
                // here and needs a SearchScreenState argument and a query string in first.
                return applyState(p1 as SearchScreenState)
            }
        }
    }

    /**
     * For variants 2, 8 and 10 a null argument means the ad finished and a non-null one carries
     * the error text. Every other variant treats it as a URL that must not be null.
     */
    operator fun invoke(url: String?) {
        when (variant) {
            2 -> {
                // A null url is the success signal, and any non-null text, even an empty one,
                // counts as an error; variants 8 and 10 follow the same rule.
                if (url == null) {
                    val viewModel = first as GuessGameViewModel
                    viewModel.analytics.logEvent("game_ad_success")
                    // gameAdWatched is applied only on success; an error only logs, and second may
                    // be a null activity, which skips the reload.
                    viewModel.updateState(GameStateReducers.gameAdWatched)
                } else {
                    (first as GuessGameViewModel).analytics.logEventWithParams("game_ad_error", mapOf(
                        "error" to url
                    ))
                }
                (second as ComponentActivity?)?.applicationContext?.let { AdsHelper.loadAds(it) }
            }
            // startInstallation runs whenever an activity is present, after either outcome; only
            // the analytics event and reward bookkeeping depend on url being null.
            8 -> {
                if (url == null) {
                    // first is the ModViewModel and second the activity, which may be null.
                    val viewModel = first as ModViewModel
                    viewModel.analytics.logEvent("mod_ad_success")
                    viewModel.updateState(NavigationLambda.adSuccessUpdate)
                    // adRewardInCoins is read after adSuccessUpdate has been applied, so the amount
                    // added to the coins is the value that update leaves in state.
                    val reward = viewModel.currentState.adRewardInCoins
                    viewModel.coinsDelegate.addPoints(reward)
                    val loggedReward = viewModel.currentState.adRewardInCoins
                    viewModel.sender.logEarnVirtualCurrency(loggedReward)
                } else {
                    (first as ModViewModel).analytics.logEventWithParams("mod_ad_error", mapOf(
                        "error" to url
                    ))
                }
                (second as ComponentActivity?)?.applicationContext?.let {
                    (first as ModViewModel).startInstallation(it)
                    // loadAds runs in the same block after startInstallation, so a null activity
                    // skips both.
                    AdsHelper.loadAds(it)
                }
            }
            // Coins are credited only when url is null; an ad error only logs, so a failed ad
            // never grants the reward.
            10 -> {
                val viewModel = first as InAppViewModel
                // second holds the StoreItem that variant 11 passed when it built this instance.
                val item = second as StoreItem
                val analytics = viewModel.analytics
                if (url == null) {
                    val amount = item.reward.amount
                    viewModel.coinsDelegate.addPoints(amount)
                    analytics.logEarnVirtualCurrency(amount)
                    // The state update comes last, after the coins have been added and the earn
                    // event logged, and it gets the same amount.
                    viewModel.updateState(UiStateUpdater(amount, 5))
                } else {
                    // The error text is passed along with the resource id to logFormatted, then
                    // sent to analytics under "error".
                    viewModel.logFormatted(2131952007, url)
                    analytics.logEventWithParams("in_app_error_video", mapOf(
                        "error" to url
                    ))
                }
            }
            else -> {
                // A null URL throws NullPointerException here, before anything is opened or
                // logged.
                val url2 = url!!
                (first as UriHandler).openUri(url2)
                (second as CrossPromoViewModel).sender.logEventWithParams("promo_item_click", mapOf(
                    "link" to url2
                ))
            }
        }
    }
}

/** A full-screen destination's content: the destination drawn in its animated scope. */
private fun screenContent(destination: MainGraphDestination): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { destination(this, it) }

/** A bottom-sheet destination's content: the destination drawn in the sheet's column. */
private fun sheetContent(destination: MainGraphDestination): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { destination(this, it) }
