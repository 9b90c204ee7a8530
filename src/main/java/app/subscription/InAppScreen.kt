/*
 * Renders the coin store. InAppScreen collects the view model's state, hands its event holder to
 * the snackbar and navigation, and passes plain values and callbacks down to InAppScreenContent.
 * InAppScreenContent shows a close toolbar with the coin balance above a scrolling list of store
 * items. Clicks travel back up as callbacks, so the content composables hold no view model
 * reference. A success alert is placed after the content and driven by the same state.
 */
package app.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.favorite.screen.SharedScreenLambda
import app.snackbar.SnackbarController
import app.ui.compose.SuccessPaymentAlert
import app.ui.compose2.EmptyToolbar
import billing.StoreItem
import events.observeEventsWithSnackbar
import melon.mods.R
import viewmodel.LocalViewModelFactory

@Composable
fun InAppScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: InAppViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Reading state.value below makes this composable recompose on each new state the view model
    // emits.
    val state = viewModel.stateFlow.collectAsState()
    viewModel.stateHolder.observeEventsWithSnackbar(snackbarHostState, navController)
    val context = LocalContext.current
    // Each item click builds a SharedScreenLambda from the context, the view model and 11, then
    // calls it with the chosen item.
    InAppScreenContent(
        state = state.value,
        onCloseClick = viewModel::closeUi,
        onItemClick = { SharedScreenLambda(context, viewModel, 11)(it) },
    )
    // The alert uses adRewardInCoins as its amount, and dismissing it clears the flag in state.
    SuccessPaymentAlert(
        visible = state.value.showSuccessPaymentAlert,
        amount = state.value.adRewardInCoins,
        onDismiss = viewModel::hideSuccessPaymentAlert,
    )

}

@Composable
fun InAppScreenContent(
    state: InAppState,
    onCloseClick: () -> Unit,
    onItemClick: (StoreItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        EmptyToolbar(
            navigationIcon = painterResource(R.drawable.ic_close),
            onClick = onCloseClick,
            content = {

                CoinBalance(state)

            },
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            content = {
                items(state.items) { item ->
                    Item(item = item, onClick = { onItemClick(item) })
                }
            }
        )
    }
}

@Composable
fun Item(item: StoreItem, onClick: () -> Unit) {
    // The spacer comes before the card inside every list entry, so each entry, the first included,
    // has a 16dp gap above it.
    Spacer(modifier = Modifier.height(16.dp))
    Card(modifier = Modifier.clickable(onClick = onClick)) {
        ItemContent(item)
    }
}
