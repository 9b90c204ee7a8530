/*
 * Builds the search screen. SearchScreen gets a SearchViewModel from an injected assisted factory
 * bound to the author, collects its state and sends its events to the snackbar and navigation. It
 * then hands the state and callbacks to SearchScreenContent. That composable keeps no state of its
 * own: it shows a surface-coloured search bar, whose text is the state's query, above a lazy
 * results list that fills the remaining height.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.data.ItemsResponseEntity
import app.di.Injector
import app.favorite.screen.SharedScreenLambda
import app.snackbar.SnackbarController
import events.observeEventsWithSnackbar
import melon.mods.R

@Composable
fun SearchScreen(navController: NavController, snackbarHostState: SnackbarController, author: String) {
    // remember keeps this factory component across recompositions, so it is fetched from the
    // injector only on first composition.
    val searchViewModelComponent = remember {
        Injector.getRepository().assistedViewModelFactory(ProvidersWrapper::class.java)
    }
    // viewModel() returns the instance already stored for this owner, so the factory and its
    // author are used only when the view model is first created.
    val viewModel = viewModel<SearchViewModel>(
        factory = remember {
            SearchViewModelFactory(searchViewModelComponent, author)
        }
    )

    // Reading value makes the screen recompose each time stateFlow emits a new state.
    val state = viewModel.stateFlow.collectAsState().value
    observeEventsWithSnackbar(
        viewModel.events,
        snackbarHostState,
        navController
    )

    // Every callback only forwards to the view model, so all state changes go through it and come
    // back as a new state.
    SearchScreenContent(
        state = state,
        onBack = { viewModel.onBack() },
        onQueryChange = { viewModel.updateQuery(it) },
        onAction = { viewModel.onAction() },
        onSelect = { viewModel.onSelect(it) },
    )
}

@Composable
fun SearchScreenContent(
    state: SearchScreenState,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit,
    onAction: () -> Unit,
    onSelect: (ItemsResponseEntity) -> Unit,
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top
        ) {
            // The trailing icon calls onAction, which SearchScreen wires to the view model's
            // onAction.
            SearchAppBar(
                value = state.query,
                onValueChange = onQueryChange,
                navigationIcon = {
                    getBackIcon(onBack)
                },
                trailingIcon = {
                    getClearIcon(onAction)
                },
                placeholder = stringResource(id = R.string.mds_your_search)
            )
        }
        // weight(1f) gives the list all the height left under the search bar, so the list scrolls
        // while the bar stays in place.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(horizontal = 8.dp)
        ) {
            buildList(
                state = state,
                onSelect = onSelect
            )
        }
    }
}

/** The back button of the search bar. */
@Composable
private fun getBackIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack, content = SearchComposables.backIcon)
}

/** The clear button of the search bar. */
@Composable
private fun getClearIcon(onAction: () -> Unit) {
    IconButton(onClick = onAction, content = SearchComposables.clearIcon)
}

/** The results: a top spacer, one row per found mod and a bottom spacer. */
private fun LazyListScope.buildList(state: SearchScreenState, onSelect: (ItemsResponseEntity) -> Unit) {
    // The value 14 is passed to SharedScreenLambda unchanged, and its buildList adds the rows to
    // this scope.
    SharedScreenLambda(state, onSelect, 14).buildList(this)
}
