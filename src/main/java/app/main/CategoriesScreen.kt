/*
 * Renders the categories screen and sends every user action back to CategoriesViewModel.
 * CategoriesScreen builds the view model through CategoriesViewModelFactory from what the injector
 * returns, collects its state flow and turns the state's show flags into dialogs.
 * CategoriesScreenContent stays stateless: it draws the toolbar and then the error, the loading
 * spinner or the category grid. Content puts the stories header, the tiles made by Item and an
 * optional banner into that grid and column. Stories reports clicks by list index and Item by
 * category. BonusMenu is the dialog for the bonus flag, and PulsatingButton and ToolbarButton are
 * small reusable controls.
 */
package app.main

import melon.mods.R
import android.Manifest
import android.os.Build
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import melon.mods.core.presentation.OnLifecycleEvent
import app.data.CategoryResponseEntity
import app.di.Injector
import app.snackbar.SnackbarController
import app.story.Story
import app.talmezo.TalmeZo
import app.ui.compose.ResourceAlertDialog
import app.ui.compose.MessageAlertDialog
import app.ui.compose.RequestPermission
import app.ui.compose.SuccessPaymentAlert
import app.ui.compose2.TextButtonWithIcons
import events.observeEventsWithSnackbar
import app.preview.GameItem
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose.getGameImage
import app.ui.compose.getGameTitle

/**
 * Menu gets the dismiss callback and hosts the content. BonusMenuContent is built with the amount
 * and the click callback, then invoked as that content, so a new content object is made whenever
 * the content lambda runs.
 */
@Composable
public fun BonusMenu(amount: Int, onClick: () -> Unit, onDismiss: () -> Unit) {
    Menu(onDismiss) {
        with(BonusMenuContent(amount, onClick)) { invoke() }
    }
}

/**
 * Entry point that holds state: it gets the view model, observes its state and events, and shows
 * dialogs driven by boolean flags in that state. Every callback only notifies the view model and
 * nothing here changes state directly, so a dialog closes only when the view model clears its flag
 * in a later state.
 */
@Composable
fun CategoriesScreen(navController: NavController, snackbarHostState: SnackbarController) {
    val context = LocalContext.current

    // The repository and factory are remembered so recompositions reuse them. viewModel() only
    // calls the factory when no view model exists yet for this owner.
    val repository = remember {
        // CategoriesViewModelFactory's constructor takes this value as its CategoriesDependencies.
        Injector.getRepository().assistedViewModelFactory(CategoriesDependencies::class.java)
    }
    val factory = remember {
        // The factory keeps this composition's context and resolves the activity from it only when
        // create runs.
        CategoriesViewModelFactory(repository, context)
    }
    // viewModel() ties the instance to the current ViewModelStoreOwner, so the same view model and
    // its state outlive recompositions and configuration changes for as long as that owner lives.
    val viewModel: CategoriesViewModel = viewModel(factory = factory)
    // collectAsState starts from the flow's current value and recomposes on each new state.
    // Through the delegate, each read of state gets the latest value.
    val state by viewModel.stateFlow.collectAsState()
    // Events go to the snackbar host and the nav controller. This call runs on every
    // recomposition, not once.
    viewModel.events
        .observeEventsWithSnackbar(snackbarHostState, navController)
    // Keyed on Unit, so the cache clear runs once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // The clear runs inside the effect's coroutine after composition, not while the screen is
        // being built.
        ClearCacheCoroutine(context)()
    }

    // Not remembered: a new ResumeTracker around the same view model is built on every
    // recomposition.
    val resumeTracker = ResumeTracker(viewModel)
    OnLifecycleEvent(resumeTracker)
    // The storage requests raised by "fix permissions" (the folder picker, the write permission,
    // the settings dialog).
    viewModel.filesDelegate.HandlePermission { }

    // The dialog stays up while showPermissionRationale is true. Confirm and dismiss only report
    // to the view model, and only dismiss gets the context.
    if (state.showPermissionRationale) {
        ResourceAlertDialog(
            R.string.permission_title,
            { viewModel.onPermissionConfirm() },
            { viewModel.onPermissionDismiss(context) },
            R.string.permission_confirm
        )
    }

    // Arguments are positional and must follow CategoriesScreenContent's parameter order. The
    // three menu entries call onItem with 1, 2 and 3, and only 3 also gets the context. The
    // category click passes the state captured in this composition along with the clicked entity.
    CategoriesScreenContent(
        state,
        { viewModel.onBack() },
        { viewModel.onSearch() },
        { viewModel.onCategories(context) },
        { viewModel.onVideos() },
        { viewModel.onMenu() },
        { viewModel.onItem(1) },
        { viewModel.onItem(2) },
        { viewModel.onItem(3, context) },
        { viewModel.onPurchase(context) },
        { viewModel.onRetry(context) },
        { viewModel.onItemClick(it, state, context) },
        { viewModel.onStoryClick(it) },
        { viewModel.onBonusShow() },
        { viewModel.onBonusClose() },
        { viewModel.onBonusAmount() },
        { viewModel.onUninstall() },
        { viewModel.onCoins(context) }
    )

    // Always composed. The flag in state decides whether the alert shows.
    SuccessPaymentAlert(
        state.showSuccessPaymentAlert,
        { viewModel.onSuccessDismiss() },
        state.bonusAmount
    )

    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never show
    // this request even when the state asks for it.
    if (state.showPermissionDialog && Build.VERSION.SDK_INT >= 33) {
        // The result callback is empty, so the outcome of the request is not reported back to the
        // view model here.
        RequestPermission(Manifest.permission.POST_NOTIFICATIONS) {}
    }
    if (state.showBonusMenu) {
        // The menu shows state.bonusAmount. A click goes to onBonusClick with the context, and
        // dismissing goes to onBonusDismiss.
        BonusMenu(
            state.bonusAmount,
            { viewModel.onBonusClick(context) },
            { viewModel.onBonusDismiss() })
    }
    // Closing the bonus menu asks first; confirming gives the bonus up.
    if (state.showBonusCloseAlert) {
        ResourceAlertDialog(
            R.string.bonus_close_title,
            { viewModel.onBonusCloseConfirm() },
            { viewModel.onBonusCloseCancel() },
            R.string.bonus_close_confirm
        )
    }
    // Unlike the resource dialogs above, this one takes its title and button texts already
    // resolved with stringResource. Only the confirm path gets the context.
    if (state.showUninstallDialog) {
        MessageAlertDialog(
            stringResource(R.string.uninstall_title),
            { viewModel.onUninstallConfirm(context) },
            { viewModel.onUninstallCancel() },
            stringResource(R.string.uninstall_confirm),
            stringResource(R.string.uninstall_cancel)
        )
    }
    // Composed on every pass whatever the state, after all the dialogs.
    CheckAppUpdates(viewModel.updaterDelegate)
}

/**
 * Draws only from its parameters, so any holder of a state and callbacks can show it, as
 * CategoriesScreenContentLambda does. Navigation bar padding keeps the bottom of the column, where
 * the banner sits, clear of the system bar.
 */
@Composable
fun CategoriesScreenContent(
    state: CategoriesScreenState,
    onNavigateUp: () -> Unit,
    onSearch: () -> Unit,
    onCategories: () -> Unit,
    onVideos: () -> Unit,
    onMenu: () -> Unit,
    onMenuItem1: () -> Unit,
    onMenuItem2: () -> Unit,
    onMenuItem3: () -> Unit,
    onPurchase: () -> Unit,
    onRetry: () -> Unit,
    onItemClick: (CategoryResponseEntity) -> Unit,
    onStoryClick: (Int) -> Unit,
    onBonusShow: () -> Unit,
    onBonusClose: () -> Unit,
    onBonusAmount: () -> Unit,
    onUninstall: () -> Unit,
    onCoins: () -> Unit
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Gets the whole state and also hasSubscription on its own. Toolbar passes the latter as
        // the badge flag of its actions.
        Toolbar(
            state,
            state.hasSubscription,
            onNavigateUp,
            onSearch,
            onCategories,
            onVideos,
            onMenu,
            onMenuItem1,
            onMenuItem2,
            onMenuItem3,
            onPurchase,
            onBonusShow,
            onBonusClose,
            onBonusAmount,
            onUninstall,
            onCoins
        )
        // An error wins over loading. Categories are shown only when there is no error and loading
        // has finished.
        if (state.error != null) {
            // state.error is read as a non-null String here because of the null check above.
            Error(
                state.error,
                onRetry
            )
        } else if (state.isLoading) {
            Loading()
        } else {
            // Reached only when error is null and isLoading is false. An empty category map still
            // lands here and shows only the stories row.
            Content(
                state,
                onItemClick,
                onStoryClick
            )
        }

    }
}

/**
 * The grid and the banner share one column. The grid is weighted, so it takes the height the
 * banner and spacer leave and scrolls inside it, while the banner stays fixed below it.
 */
@Composable
fun Content(
    state: CategoriesScreenState,
    onItemClick: (CategoryResponseEntity) -> Unit,
    onStoryClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // With two fixed columns each cell is half the padded grid width, and Item's square aspect
        // ratio makes each tile as tall as it is wide.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The stories row spans every column (maxLineSpan), so it scrolls with the grid as one
            // header above the two-column category tiles.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Stories(state.stories, onStoryClick)
            }
            // Tiles follow the iteration order of the categories map, copied into a new list on
            // each recomposition. No key is given, so the grid tells items apart by position.
            items(state.categories.values.toList()) { category ->
                Item(category) { onItemClick(category) }
            }
        }

        // The banner is only for users without a subscription, and the "banner" remote flag can
        // hide it too.
        if (TalmeZo.getBoolean("banner", true) && !state.hasSubscription) {
            showBanner()
            Spacer(modifier = Modifier.height(56.dp))
        }
    }

}

/**
 * Shows the title, the raw message centred under it and a retry button. Only the button reacts,
 * and it only calls onRetry.
 */
@Composable
fun Error(message: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.error_title),
                style = AppTypography.titleTextStyle,
            )
            Text(
                text = message,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            TextButtonWithIcons(stringResource(R.string.error_retry), onRetry)
        }
    }
}

@Composable
fun Loading() {
    // Fills the space under the toolbar so the 40 dp spinner is centred in it.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(40.dp))
    }
}

/**
 * Holds only the overflow menu's open state and passes everything else through. Callbacks bind to
 * ToolbarActions by parameter name, and the names do not pair up. onCategories goes to
 * onSortClick, and onMenu and the three menu items go to the three language parameters and the
 * first quality one. onPurchase and onBonusShow go to the other quality ones, onBonusClose to
 * onPreferencesClick, onBonusAmount to onSettingsClick and onUninstall to onDismissRequest. Keep
 * these bindings when editing either side.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    state: CategoriesScreenState,
    hasSubscription: Boolean,
    onNavigateUp: () -> Unit,
    onSearch: () -> Unit,
    onCategories: () -> Unit,
    onVideos: () -> Unit,
    onMenu: () -> Unit,
    onMenuItem1: () -> Unit,
    onMenuItem2: () -> Unit,
    onMenuItem3: () -> Unit,
    onPurchase: () -> Unit,
    onBonusShow: () -> Unit,
    onBonusClose: () -> Unit,
    onBonusAmount: () -> Unit,
    onUninstall: () -> Unit,
    onCoins: () -> Unit
) {
    // Plain remember, so the menu closes again after a configuration change or when the toolbar
    // leaves composition.
    val menuExpanded = remember { mutableStateOf(false) }
    // The title slot's ToolbarContent gets only the coins callback. ToolbarActions is built as an
    // object and then invoked with the actions slot's RowScope (this). menuExpanded is passed as
    // the MutableState itself, so ToolbarActions can both read and set it.
    TopAppBar(title = {
        ToolbarContent(onCoins)
    }, actions = {
        ToolbarActions(
            uiState = state,
            onNavigateUp = onNavigateUp,
            onSearchClick = onSearch,
            onSortClick = onCategories,
            onVideosClick = onVideos,
            menuExpanded = menuExpanded,
            onLanguageOneClick = onMenu,
            onLanguageTwoClick = onMenuItem1,
            onLanguageThreeClick = onMenuItem2,
            onQualityOneClick = onMenuItem3,
            onQualityTwoClick = onPurchase,
            onQualityThreeClick = onBonusShow,
            onPreferencesClick = onBonusClose,
            onSettingsClick = onBonusAmount,
            showBadge = hasSubscription,
            onDismissRequest = onUninstall
        )(this)
    })
}

/**
 * A tile for one category. The ids DIALOGS and SANDBOX take their picture and title from the local
 * game assets, and any other entry loads item.image.
 */
@Composable
fun Item(item: CategoryResponseEntity?, onClick: () -> Unit) {
    // Built on every composition of every tile, not remembered. respectCacheHeaders(false) makes
    // Coil cache responses whatever cache headers the server sends.
    val imageLoader = ImageLoader
        .Builder(LocalContext.current)
        .respectCacheHeaders(false)
        .build()
    val painter: Painter
    val title: String
    // DIALOGS and SANDBOX are drawn from game assets instead of the remote image. A null item
    // falls through to else with a null image and an empty title.
    when (item?.id) {
        "DIALOGS" -> {
            painter = getGameImage(GameItem.DIALOGS)
            title = getGameTitle(GameItem.DIALOGS)
        }

        "SANDBOX" -> {
            painter = getGameImage(GameItem.SANDBOX)
            title = getGameTitle(GameItem.SANDBOX)
        }

        else -> {
            painter = rememberAsyncImagePainter(
                item?.image,
                imageLoader = imageLoader
            )
            title = item?.name ?: ""
        }
    }
    // The padding comes before clip and clickable, so the 8 dp gap around each tile is neither
    // rounded nor clickable. The title's alpha is set before its background, so both the pill and
    // the text draw at 60% opacity.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .aspectRatio(1f)
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onClick)
    ) {
        // Drawn first and cropped to fill the square. The null content description leaves the
        // title text as the tile's only label.
        Image(
            painter,
            null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        // The title sits over the bottom of the square tile and is cut to one line with an
        // ellipsis.
        Text(
            title,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .padding(bottom = 4.dp)
                .alpha(0.6f)
                .background(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.shapes.large),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun PulsatingButton(onClick: () -> Unit, content: (@Composable () -> Unit)? = null) {
    // The transition is remembered, so the pulse keeps its phase across recompositions and stops
    // only when the button leaves composition.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // The scale goes from 0.9 to 1.0 in 1000 ms and back in reverse, so one full pulse takes 2 s
    // and never stops.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    // scale changes only how the button is drawn, not its layout size, so the pulsing never moves
    // nearby content.
    Button(
        onClick = onClick,
        modifier = Modifier.scale(scale),
        shape = MaterialTheme.shapes.medium,
        contentPadding = PaddingValues(16.dp, 4.dp)
    ) {
        // With no content the button still pulses and stays clickable, only empty.
        if (content != null) {
            content()
        }
    }
}

@Composable
fun Stories(list: List<Story>, onClick: (Int) -> Unit) {
    // This is a plain scrolling Row, not a lazy list, so every story image is composed at once.
    val scrollState = rememberScrollState()
    // Each circle takes 56 dp plus 8 dp of padding on each side, so 72 dp per story.
    // horizontalScroll lets the row scroll once the stories are wider than the screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The click reports the story's position in this list, not an id, so the receiver must
        // index the same list in the same order.
        list.forEachIndexed { index, item ->
            val description = stringResource(R.string.story_number, index + 1)
            // The description uses index + 1, so the first story is announced as 1 while its click
            // reports index 0. The border comes after clip, so it follows the circle.
            Image(
                painter = rememberAsyncImagePainter(item.image),
                null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(56.dp)
                    .clip(CircleShape)
                    .border(
                        1.dp,
                        color = MaterialTheme.colorScheme.onBackground,
                        CircleShape,
                    )
                    .semantics { contentDescription = description }
                    .clickable { onClick(index) }
            )
        }
    }
}

/** A toolbar button of the categories screen (shown again by the help screen). */
@Composable
fun ToolbarButton(onClick: () -> Unit, icon: @Composable () -> Unit) {
    IconButton(onClick = onClick, content = icon)
}
