/*
 * Builds the mod detail screen in Compose. modScreen gets a ModViewModel through
 * ModViewModelFactory, collects its state and passes that state, with view model methods as
 * callbacks, to modScreenContent. modScreenContent draws the toolbar and then either a spinner or
 * the scrolling list. After the content, modScreen draws the alerts and menus whose flags are set
 * in the same state. The smaller composables here (install button, media tiles, rating arrows,
 * favourite toggle, option menu) are the building blocks used by those two functions and by
 * ModButton.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.dao.ModType
import app.data.ItemsResponseEntity
import app.data.Reaction
import app.di.Injector
import app.snackbar.SnackbarController
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose.backIcon
import app.ui.compose.MessageAlertDialog
import app.ui.compose.ResourceAlertDialog
import app.ui.compose.SuccessPaymentAlert
import app.ui.compose2.PrimaryButton
import app.ui.compose2.TitledToolbar
import billing.CoinAmount
import coil.compose.rememberAsyncImagePainter
import events.observeEventsWithSnackbar
import melon.mods.core.presentation.OnLifecycleEvent

/**
 * String overload; the resource-id overload below resolves its text and ends here. The Box centres
 * the spinner over the button.
 */
@Composable
internal fun InstallButton(text: String, onClick: () -> Unit, isLoading: Boolean = false) {
    Box(contentAlignment = Alignment.Center) {
        // The button is disabled while the install runs, so it cannot be started twice.
        PrimaryButton(
            text,
            onClick,
            Modifier
                .padding(horizontal = Dimens.horizontalPadding)
                .padding(bottom = 16.dp),
            enabled = !isLoading,
            leadingIcon = painterResource(id = R.drawable.ic_download)
        )
        // The spinner is drawn over the button only while isLoading is true.
        if (isLoading) CircularProgressIndicator()
    }
}

/**
 * Square, centre-cropped tile that loads the image from url through Coil's async painter; the
 * whole tile is the click target and has no content description.
 */
@Composable
internal fun ItemImage(url: String, onClick: () -> Unit) {
    Image(
        rememberAsyncImagePainter(url),
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(1f)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
    // The trailing spacer leaves an 8 dp gap after every item, including the last one in a row.
    Spacer(Modifier.width(8.dp))
}

/**
 * Stateless: everything it shows comes from state, and every action goes out through a callback.
 * modScreen passes these callbacks by position, and most share the type () -> Unit, so reordering
 * parameters would wire them to other view model methods without a compile error.
 */
@Composable
internal fun modScreenContent(
    state: ModScreenState,
    onClose: () -> Unit,
    onCoins: () -> Unit,
    onShowUninstallDialog: () -> Unit,
    onShowAutoUpdateDialog: () -> Unit,
    onPrimaryAction: () -> Unit,
    onUpgrade: (ModType) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
    onOtherLinkClick: (String) -> Unit,
    onSelect: (Reaction) -> Unit,
    onRefresh: () -> Unit,
    onUpgradeClick: () -> Unit,
    onRecommendClick: (ItemsResponseEntity) -> Unit,
) {
    Column(
        Modifier
            .fillMaxHeight()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // The back icon in the toolbar calls onClose.
        TitledToolbar(
            icon = backIcon,
            onClick = onClose
        ) {
            // Coins, the overflow menu and (debug builds) the auto-update action.
            ModScreenContentLambda(state, onCoins, onShowUninstallDialog, onShowAutoUpdateDialog)(this)
        }
        // The toolbar stays visible while loading; only the list area is replaced by the spinner.
        if (state.isLoading) {
            loading()
        } else {
            LazyColumn(Modifier.fillMaxHeight()) {
                // ModsListContent is built from the state and callbacks, then invoked with this
                // LazyColumn's list scope as its argument.
                ModsListContent(
                    state,
                    onPrimaryAction,
                    onUpgrade,
                    onSave,
                    onDismiss,
                    onLinkClick,
                    onOtherLinkClick,
                    onSelect,
                    onRefresh,
                    onUpgradeClick,
                    onRecommendClick
                )(this)
            }
        }
    }
}

/**
 * Filled heart when isFavorite is true, outline otherwise; the icon has no content description.
 */
@Composable
internal fun FavoriteView(isFavorite: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick,
        Modifier.padding(horizontal = 16.dp)
    ) {
        Icon(
            if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = null
        )
    }
}

@Composable
internal fun InstallButton(textRes: Int, onClick: () -> Unit, isLoading: Boolean = false) {
    // Resolves the resource id, then delegates to the String overload so both render the same
    // button.
    InstallButton(stringResource(id = textRes), onClick, isLoading)
}

/**
 * Square black tile with a centred white 48 dp play icon; no video frame is loaded, and the whole
 * tile is the click target.
 */
@Composable
internal fun ItemVideo(onClick: () -> Unit) {
    Box(
        Modifier
            .aspectRatio(1f)
            .background(Color.Black)
            .clickable(onClick = onClick)
    ) {
        Icon(
            painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.Center),
            tint = Color.White
        )
    }
    // Same trailing 8 dp gap as ItemImage, so images and videos space evenly in a shared row.
    Spacer(Modifier.width(8.dp))
}

/**
 * onLike receives the chosen Reaction, and state.reaction decides which arrows render. With
 * reaction LIKED, only a grey, disabled dislike arrow shows.
 */
@Composable
internal fun RateView(state: ModScreenState, onLike: (Reaction) -> Unit) {
    Row(
        Modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rating is possible only once, as long as nothing was chosen yet
        val enabled = state.reaction == Reaction.NONE
        // With nothing rated, both arrows show and are enabled. After a rating, the arrow for the
        // chosen reaction is hidden and the other stays visible but disabled.
        if(state.reaction != Reaction.DISLIKED) {
            // Remembered per onLike, so recompositions reuse the same click lambda until the
            // callback instance changes.
            IconButton(
                remember(onLike) { { onLike(Reaction.DISLIKED) } },
                // White arrows on a coloured disc: red dislike, green like, grey once a reaction is chosen.
                colors = IconButtonDefaults.iconButtonColors(containerColor = Color(0xFFE53935), disabledContainerColor = Color.Gray),
                enabled = enabled
            ) {
                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            Spacer(Modifier.height(12.dp))
            Spacer(Modifier.height(12.dp))
        }
        // Like arrow, the mirror of the dislike arrow above: hidden once LIKED is stored.
        if(state.reaction != Reaction.LIKED) {
            IconButton(
                remember(onLike) { { onLike(Reaction.LIKED) } },
                colors = IconButtonDefaults.iconButtonColors(containerColor = Color(0xFF43A047), disabledContainerColor = Color.Gray),
                enabled = enabled
            ) {
                Icon(
                    Icons.Filled.KeyboardArrowUp,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Three-option menu; onCancel is handed to the outer Menu as its dismiss action. In modScreen the
 * third callback is wired to uninstallMod, so choosing that option uninstalls without another
 * step.
 */
@Composable
internal fun Menu(
    state: ModScreenState,
    onShowUninstallDialog: () -> Unit,
    onShare: () -> Unit,
    onOpenGame: () -> Unit,
    onCancel: () -> Unit,
) {
    // Calls the two-argument Menu overload, which takes the cancel action and the option content.
    Menu(onCancel) {
        OptionItem(text = stringResource(id = R.string.mod_intro_title), onClick = onShare)
        OptionItem(text = stringResource(id = R.string.mod_open_game), onClick = onOpenGame)
        // The title is a string resource id, so it is resolved before being joined to the
        // uninstall label.
        OptionItem(text = "${stringResource(id = R.string.uninstall)} ${stringResource(id = state.title)}", onClick = onShowUninstallDialog, hint = stringResource(id = R.string.uninstall_hint))
    }
}

/** One option of the mod menu, with an optional hint under its label. */
@Composable
internal fun OptionItem(text: String, onClick: () -> Unit, hint: String? = null) {
    // The click area covers the label and the hint, if any, with 8 dp of vertical padding.
    Column(
        Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp)
    ) {
        Text(text, style = AppTypography.titleTextStyle)
        if (hint != null) {
            Text(hint, style = AppTypography.captionTextStyle)
        }
    }
}

/**
 * Fills the space it is given and centres a 40 dp spinner; modScreenContent uses it in place of
 * the list.
 */
@Composable
internal fun loading() {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(Modifier.size(40.dp))
    }
}

/**
 * Entry point of the screen. modId selects the mod, and link is passed to the factory as its
 * startForInstall flag.
 */
@Composable
internal fun modScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    modId: Int,
    link: Boolean
) {
    // Remembered so the repository lookup runs once while this screen stays composed, not on every
    // recomposition.
    val component = remember {
        Injector.getRepository().assistedViewModelFactory(ModDependencies::class.java)
    }
    // The factory is used only when no ModViewModel exists yet in the current store owner. modId
    // and link are read at that point, so a later change to either does not reach an existing view
    // model.
    val factory = remember {
        ModViewModelFactory(component, modId, link)
    }
    // Scoped to the current ViewModelStoreOwner, so recompositions get the same instance for as
    // long as that owner lives.
    val vm = viewModel<ModViewModel>(factory = factory)
    // Every emission from stateFlow recomposes this screen with the new state.
    val state = vm.stateFlow.collectAsState()
    // One-off view model events become snackbars or navigation here, separate from the persistent
    // state collected above.
    observeEventsWithSnackbar(vm.events, snackbarHostState, navController)
    // Forwards the host lifecycle's events to the view model.
    OnLifecycleEvent(vm::onLifecycleEvent)
    // Captured once here for the lambdas below that need a Context.
    val context = LocalContext.current
    // Keyed on Unit, so cleanup runs once when the screen enters composition and is cancelled if
    // it leaves first.
    LaunchedEffect(Unit) {
        ContextCleanupAction(context).cleanup()
    }
    // Positional mapping: onPrimaryAction installs for coins, onUpgrade installs the given
    // ModType, then help, complaint, viewVideo, viewImage, like, favorite and author follow in
    // parameter order. The trailing lambda is onRecommendClick.
    modScreenContent(
        state.value,
        vm::close,
        vm::coins,
        vm::showUninstallDialog,
        vm::showAutoUpdateDialog,
        { vm.onInstallForCoins(context) },
        { vm.install(context, it) },
        vm::help,
        vm::complaint,
        vm::viewVideo,
        vm::viewImage,
        vm::like,
        vm::favorite,
        vm::author) {
        vm.recommendationClick(it)
    }
    // Called on every composition so the permission result is always routed to onPermissionResult.
    vm.permissionDelegate.HandlePermission { vm.onPermissionResult(context) }
    // Shown while showSuccessPaymentAlert is set; dismissing resets that flag, and adRewardInCoins
    // is the amount passed to the alert.
    SuccessPaymentAlert(
        state.value.showSuccessPaymentAlert,
        vm::resetSuccessPaymentTransactionAlertState,
        state.value.adRewardInCoins
    )
    // The watch-ad / pay-with-coins menu of a locked mod.
    if (state.value.showAdCoinsMenu)
        // Dismissing calls hideAdCoinsMenu. The options come from ModMenuContent's own Menu, run
        // with that object as receiver, so watching an ad, paying with coins and askSubscription
        // are wired there.
        Menu(vm::hideAdCoinsMenu) {
            with(ModMenuContent(state.value, { vm.watchAd(context) }, 0, { vm.onInstallForCoins(context) }, vm::askSubscription)) {
                Menu()
            }
        }
    // The dialogs below are drawn after the content so they appear above it. Each depends only on
    // its own flag, so more than one can be open at once.
    if (state.value.showNotEnoughCoins)
        // Not-enough-coins alert, with onBuyCoins and onBuyCoinsMessageDismiss as its two actions.
        ResourceAlertDialog(
            R.string.purchaseX5,
            vm::onBuyCoins,
            vm::onBuyCoinsMessageDismiss,
            R.string.you_dont_have_enough_coins
        )
    if (state.value.showInstallGameDialog)
        // The buy-game action takes the context captured above, so it is wrapped in a lambda
        // rather than passed as a method reference.
        ResourceAlertDialog(
            R.string.purchase_game,
            { vm.onBuyGame(context) },
            vm::onAlertMessageDismiss,
            R.string.you_need_an_additional_game
        )
    if (state.value.showAutoUpdateDialog)
        // The count shown is the coins balance divided by the coins per video product. Both are
        // Int, so the result truncates: 25 / 10 shows 2.
        MessageAlertDialog(
            stringResource(R.string.mods_auto_update, state.value.coins / CoinAmount.Video.countCoins),
            vm::showBuyAutoUpdate,
            vm::hideAutoUpdateDialog,
            stringResource(R.string.buy)
        )
    // Uninstall menu; cancelling calls cancelUninstallDialog, which is its only way to close
    // besides choosing an option.
    if (state.value.showUninstallDialog)
        Menu(
            state.value,
            { vm.uninstallMod(context) },
            { vm.share(context) },
            { vm.openGame(context) },
            vm::cancelUninstallDialog
        )
}

/** The mod screen's install button (shown again by the help screen). */
@Composable
fun ModButton(onClick: () -> Unit) {
    // Never shows the loading state, because isLoading keeps its false default.
    InstallButton(R.string.mod_install, onClick)
}
