/*
 * Shows a complaint form as a bottom sheet in Compose. ComplaintSheet obtains
 * ComplaintDependencies from the injector and wraps it, together with the type argument, in a
 * ComplaintViewModelFactory that builds the ComplaintViewModel. It then collects the view model's
 * state flow and passes the view model's stateHolder to observeEventsWithSnackbar along with the
 * snackbar and nav controllers. ComplaintSheetContent holds no state of its own: it draws
 * state.text and sends edits, send clicks and close clicks back to the view model, so every change
 * travels through the view model and returns as a new state.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.di.Injector
import app.snackbar.SnackbarController
import app.ui.compose.Dimens
import app.ui.compose2.PrimaryButton
import events.observeEventsWithSnackbar

@Composable
fun ComplaintSheet(
    navController: NavController,
    snackbarHostState: SnackbarController,
    type: Int
) {

    // Without remember, each recomposition would request a new provider and build a new factory.
    // Neither remember call has a key, so the type value seen on the first composition is the one
    // kept for the factory.
    val provider: ComplaintDependencies = remember {
        Injector.getRepository().assistedViewModelFactory(ComplaintDependencies::class.java)
    }

    val factory = remember {
        ComplaintViewModelFactory(provider, type)
    }

    // viewModel() reuses an existing instance from the current ViewModelStoreOwner and only calls
    // the factory when none exists yet.
    val vm: ComplaintViewModel = viewModel(factory = factory)

    // The by delegate reads the latest emission, and each new state value triggers a
    // recomposition.
    val state by vm.stateFlow.collectAsState()

    vm.stateHolder.observeEventsWithSnackbar(
        snackbarHostState = snackbarHostState,
        navController = navController
    )

    // The method references are bound to this vm instance, so the content composable never touches
    // the view model directly.
    ComplaintSheetContent(
        state = state,
        onTextChange = vm::setText,
        onSendClick = vm::send,
        onCloseClick = vm::close
    )
}

@Composable
fun ComplaintSheetContent(
    state: ComplaintSheetState,
    onTextChange: (String) -> Unit,
    onSendClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // navigationBarsPadding and imePadding keep the field and buttons above the system navigation
    // bar and the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding),
            value = state.text,
            onValueChange = onTextChange,
            label = {
                Text(
                    text = stringResource(id = R.string.complaint_sheet_comment_text_field_hint)
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The send button is disabled while state.isLoading is true.
        PrimaryButton(
            text = stringResource(id = R.string.alert_send_button),
            onClick = onSendClick,
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            enabled = !state.isLoading
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Close has no enabled condition, so it stays usable during loading.
        PrimaryButton(
            text = stringResource(id = R.string.alert_close_button),
            onClick = onCloseClick,
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
