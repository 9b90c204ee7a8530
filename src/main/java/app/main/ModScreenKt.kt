package app.main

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
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import app.data.Reaction
import app.di.Injector
import app.snackbar.SnackbarController
import app.ui.compose.Dimens
import app.ui.compose.MessageAlertDialog
import app.ui.compose.ResourceAlertDialog
import app.ui.compose.SuccessPaymentAlert
import app.ui.compose2.PrimaryButton
import app.ui.compose2.TitledToolbar
import billing.ProductType
import coil.compose.rememberAsyncImagePainter
import events.observeEventsWithSnackbar
import melon.mods.core.presentation.OnLifecycleEvent

@Composable
internal fun InstallButton(text: String, onClick: () -> Unit, isLoading: Boolean = false) {
    PrimaryButton(
        text,
        onClick,
        Modifier
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(bottom = 16.dp),
        { Icon(painterResource(id = R.drawable.ic_download), contentDescription = null) }
    ) {
        // The spinner goes in the button's content slot and is drawn only while isLoading is true.
        if (isLoading) CircularProgressIndicator()
    }
}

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

@Composable
internal fun modScreenContent(
    state: ModScreenState,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onViewMedia: (Int) -> Unit,
    onPlayAnimation: (Int) -> Unit,
    onVideoResume: (Int) -> Unit,
    onVideoPause: () -> Unit,
    onVideoStop: (Int) -> Unit,
    onTabSelected: () -> Unit,
    onLike: () -> Unit,
    onShowUninstallDialog: () -> Unit,
    onShowAutoUpdateDialog: () -> Unit,
    onHideAutoUpdateDialog: () -> Unit,
    onAutoUpdate: () -> Unit,
    onAction: (MessageAction) -> Unit,
) {
    Column(
        Modifier
            .fillMaxHeight()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        TitledToolbar(
            painter = painterResource(id = R.drawable.ic_brush),
            onStarClick = onClose
        ) {
            FavoriteView(state.isFavorite, onBack)
            IconButton(onClick = onShowUninstallDialog) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
            IconButton(onClick = onShowAutoUpdateDialog) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        }
        // The toolbar stays visible while loading; only the list area is replaced by the spinner.
        if (state.isLoading) {
            loading()
        } else {
            LazyColumn(Modifier.fillMaxHeight()) {
                modsListContent(
                    state,
                    onLike,
                    onVideoResume,
                    onAutoUpdate,
                    onVideoPause,
                    onPlayAnimation,
                    onViewMedia,
                    onVideoStop,
                    onTabSelected,
                    onHideAutoUpdateDialog,
                    onAction
                )
            }
        }
    }
}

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

@Composable
internal fun RateView(state: ModScreenState, onLike: (Reaction) -> Unit) {
    Row(
        Modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rating is possible only once, as long as nothing was chosen yet
        val enabled = state.rated == Reaction.NONE
        // With nothing rated, both arrows show and are enabled. After a rating, the arrow for the
        // chosen reaction is hidden and the other stays visible but disabled.
        if(state.rated != Reaction.DISLIKED) {
            // Remembered per onLike, so recompositions reuse the same click lambda until the
            // callback instance changes.
            IconButton(
                remember(onLike) { { onLike(Reaction.DISLIKED) } },
                enabled = enabled
            ) {
                Icon(
                    Icons.Filled.ArrowDownward,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            Spacer(Modifier.height(12.dp))
            Spacer(Modifier.height(12.dp))
        }
        if(state.rated != Reaction.LIKED) {
            IconButton(
                remember(onLike) { { onLike(Reaction.LIKED) } },
                enabled = enabled
            ) {
                Icon(
                    Icons.Filled.ArrowUpward,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

@Composable
internal fun Menu(
    state: ModScreenState,
    onShowUninstallDialog: () -> Unit,
    onHideAutoUpdateDialog: () -> Unit,
    onShowAutoUpdateDialog: () -> Unit,
    onAutoUpdate: () -> Unit,
) {
    MenuDialog(onAutoUpdate) {
        OptionItem(text = stringResource(id = R.string.settings), onClick = onShowAutoUpdateDialog)
        OptionItem(text = stringResource(id = R.string.auto_update), onClick = onHideAutoUpdateDialog)
        // The title is a string resource id, so it is resolved before being joined to the
        // uninstall label.
        OptionItem(text = "${stringResource(id = R.string.uninstall)} ${stringResource(id = state.title)}", onClick = onShowUninstallDialog, hint = stringResource(id = R.string.uninstall_hint))
    }
}

@Composable
internal fun loading() {
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(Modifier.size(40.dp))
    }
}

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
        Injector.getRepository().save(WrappedFactoryHolder::class.java)
    }
    // The factory is used only when no ModViewModel exists yet in the current store owner. modId
    // and link are read at that point, so a later change to either does not reach an existing view
    // model.
    val factory = remember {
        ViewModelFactory4(component, modId, link)
    }
    val vm = viewModel<ModViewModel>(factory = factory)
    // Every emission from stateFlow recomposes this screen with the new state.
    val state = vm.stateFlow.collectAsState()
    // One-off view model events become snackbars or navigation here, separate from the persistent
    // state collected above.
    observeEventsWithSnackbar(vm.events, snackbarHostState, navController)
    OnLifecycleEvent(vm::onLifecycleEvent)
    val context = LocalContext.current
    // Keyed on Unit, so cleanup runs once when the screen enters composition and is cancelled if
    // it leaves first.
    LaunchedEffect(Unit) {
        context.cleanup()
    }
    modScreenContent(
        state.value,
        vm::close,
        vm::back,
        vm::viewMedia,
        vm::playAnimation,
        { vm.videoResume(context, it) },
        vm::videoPause,
        vm::videoStop,
        vm::tabSelected,
        vm::like,
        vm::showUninstallDialog,
        vm::showAutoUpdateDialog,
        vm::hideAutoUpdateDialog,
        { vm.autoUpdate(context) }) {
        vm.onAction(it)
    }
    // Called on every composition so the permission result is always routed to onPermissionResult.
    vm.permissionDelegate.HandlePermission(vm::onPermissionResult)
    SuccessPaymentAlert(
        state.value.alertSuccessPaymentTransaction,
        vm::resetSuccessPaymentTransactionAlertState,
        state.value.purchasedCoins
    )
    // The dialogs below are drawn after the content so they appear above it. Each depends only on
    // its own flag, so more than one can be open at once.
    if (state.value.showBuyCoins)
        ResourceAlertDialog(
            R.string.purchaseX5,
            { vm.onBuyCoins(context) },
            vm::onBuyCoinsMessageDismiss,
            R.string.you_dont_have_enough_coins
        )
    if (state.value.showBuyGame)
        ResourceAlertDialog(
            R.string.purchase_game,
            { vm.onBuyGame(context) },
            vm::onAlertMessageDismiss,
            R.string.you_need_an_additional_game
        )
    if (state.value.showAutoUpdateDialog)
        // The count shown is freeCoinsCount divided by the coins per video product. If both are
        // Int, the result truncates: 25 / 10 shows 2.
        MessageAlertDialog(
            stringResource(R.string.mods_auto_update, state.value.freeCoinsCount / ProductType.Video.countCoins),
            vm::showBuyAutoUpdate,
            vm::hideAutoUpdateDialog,
            stringResource(R.string.buy)
        )
    if (state.value.showUninstallDialog)
        Menu(
            state.value,
            { vm.uninstallMod(context) },
            { vm.hideUninstallDialog(context) },
            vm::cancelUninstallDialog,
            vm::confirmUninstallDialog
        )
}
