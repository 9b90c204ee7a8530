/*
 * Builds the mods list screen for one category, wiring a ViewModel to stateless Compose content.
 * ModsListScreen gets its dependencies from the injector, obtains the ViewModel through a factory
 * that carries the category, and collects its state flow. The content then shows exactly one of
 * three branches (error, loading, or a tabbed pager) under a toolbar. User actions flow back to
 * the ViewModel through remembered callbacks, and page changes in the pager are reported as they
 * happen.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.ItemsResponseEntity
import app.di.Injector
import app.dialogs.ScreenActionLambda
import app.talmezo.TalmeZo
import app.snackbar.SnackbarController
import app.ui.compose.AppIcons
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose2.PrimaryButton
import app.ui.compose2.TitledToolbar
import events.observeEventsWithSnackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun ModsListScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    category: String
) {
    val context = LocalContext.current
    // Wrapped in remember so the dependency lookup runs once while this composable stays in the
    // composition, not on every recomposition.
    val modsListRepository: ModsListDependencies = remember {
        Injector.getRepository().assistedViewModelFactory(ModsListDependencies::class.java)
    }
    // viewModel() reuses an existing instance from the current ViewModelStoreOwner, so the
    // factory, and with it the category, only matters the first time the ViewModel is created.
    val modsListVM: ModsListViewModel = viewModel(
        factory = remember {
            ModsListViewModelFactory(
                modsListRepository,
                category
            )
        }
    )
    // Each new value from the state flow recomposes this screen and passes the fresh state down.
    val state = modsListVM.stateFlow
        .collectAsState()
    modsListVM.events.observeEventsWithSnackbar(
        snackbarHostState,
        navController
    )
    // Callbacks are remembered with modsListVM as key, so the content gets the same lambda
    // instances across recompositions. The item click handler receives the State holder rather
    // than state.value.
    ModsListScreenContent(
        state = state.value,
        onBack = remember(modsListVM) { ClickHandlerRef(modsListVM, 8) },
        onRetry = remember(modsListVM) { ClickHandlerRef(modsListVM, 9) },
        onPageView = remember(modsListVM) { ScreenCallback(modsListVM, 10) },
        onItemClick = remember(modsListVM) { ScreenActionLambda.ModClicked(context, modsListVM, state) },
        onFavoriteClick = remember(modsListVM) { ScreenCallback(modsListVM, 11) }
    )
}

/**
 * Stateless apart from the callbacks, so it can be previewed or tested with a hand-built state.
 */
@Composable
fun ModsListScreenContent(
    state: ModsListScreenState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onPageView: (Int) -> Unit,
    onItemClick: (ItemsResponseEntity) -> Unit,
    onFavoriteClick: (Int) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        TitledToolbar(
            title = state.title,
            icon = AppIcons.Back,
            onClick = onBack,
        )
        // Branch order sets priority: a state with a non-null error and isLoading true shows the
        // error, not the spinner.
        when {
            state.error != null -> {
                ModsError(state.error, onRetry)
            }

            state.isLoading -> {
                ModsLoading()
            }

            else -> {
                TabbedModsList(
                    state = state,
                    onPageView = onPageView,
                    onItemClick = onItemClick,
                    onFavoriteClick = onFavoriteClick
                )
            }
        }
    }
}

/**
 * Pager pages and tabs both come from state.tabs, so tab index and page index always refer to the
 * same entry.
 */
@Composable
fun TabbedModsList(
    state: ModsListScreenState,
    onPageView: (Int) -> Unit,
    onItemClick: (ItemsResponseEntity) -> Unit,
    onFavoriteClick: (Int) -> Unit
) {
    // The page count lambda reads state.tabs.size, so the pager follows changes in the number of
    // tabs.
    val pagerState = rememberPagerState { state.tabs.size }
    val coroutineScope = rememberCoroutineScope()
    // Отслеживаем изменение текущей страницы
    LaunchedEffect(pagerState.currentPage) {
        // The effect restarts on every page change, and the new snapshotFlow emits the current
        // page at once. onPageView therefore fires for the initial page and again after each
        // switch.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collectLatest { page ->
                onPageView(page)
            }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                )
            },
            tabs = {
                state.tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // scrollToPage jumps without animation. It suspends, which is why
                                // it runs inside the remembered coroutine scope.
                                pagerState.scrollToPage(index)
                            }
                        },
                        text = {
                            Text(text = stringResource(tab))
                        }
                    )
                }
            }
        )
        HorizontalPager(
            state = pagerState,
            key = { page -> state.tabs[page] },
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            pageContent = { page ->
                PagerContent(
                    page = page,
                    listState = state,
                    onItemClick = { onItemClick(it as ItemsResponseEntity) },
                    onItemAction = { onFavoriteClick((it as Number).toInt()) }
                )
            }
        )
        // The banner shows only when the "banner" flag is true (true by default when unset) and
        // the user has no subscription.
        if (TalmeZo.getBoolean("banner", defaultValue = true) && !state.hasSubscription) {
            showBanner()
        }
    }
}

/**
 * Centered error panel with a fixed title, the error text, and a retry button that calls onRetry.
 */
@Composable
fun ModsError(error: String, onRetry: () -> Unit) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(horizontal = Dimens.ScreenPadding)
        ) {
            Text(
                text = stringResource(R.string.error_occurred),
                style = AppTypography.titleTextStyle
            )
            Text(
                text = error,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                text = stringResource(R.string.retry),
                onClick = onRetry
            )
        }
    }
}

/**
 * Full-size box with a centered 40 dp spinner, shown while state.isLoading is true and no error is
 * present.
 */
@Composable
fun ModsLoading() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxSize()
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp)
        )
    }
}
