/*
 * Draws the request form and connects it to RequestViewModel. RequestScreen collects the view
 * model's state and passes it, with the view model's handlers, to RequestScreenContent, which only
 * renders. Typing goes through onTextChange back into state, and the field shows whatever
 * state.text then holds. Submitting flips isLoading, which disables the button and shows the
 * spinner until the view model clears it.
 */
package bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import viewmodel.LocalViewModelFactory
import app.snackbar.SnackbarController
import app.ui.compose.Dimens
import app.ui.compose2.EmptyToolbar
import app.ui.compose2.TextButtonWithIcons
import app.ui.compose.backIcon
import events.observeEventsWithSnackbar
import melon.mods.R

/**
 * The default view model comes from the factory in LocalViewModelFactory, so that composition
 * local must be provided above this screen.
 */
@Composable
fun RequestScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: RequestViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsState recomposes the screen each time the view model emits a new
    // RequestScreenState.
    val state by viewModel.stateFlow.collectAsState()
    // Snackbar and navigation handling takes the view model's stateHolder, which is separate from
    // the stateFlow read above.
    observeEventsWithSnackbar(viewModel.stateHolder, snackbarHostState, navController)

    // The content gets only plain state and lambdas, so it can be run without a ViewModel.
    RequestScreenContent(
        state = state,
        onCloseClick = viewModel::onCloseClick,
        onTextChange = viewModel::onTextChange,
        onSubmitClick = viewModel::onSubmitClick
    )
}

/**
 * Holds no state of its own, so every change must come back through these callbacks. For example,
 * a typed character shows up only after onTextChange updates state.text and the screen recomposes.
 */
@Composable
fun RequestScreenContent(
    state: RequestScreenState,
    onCloseClick: () -> Unit,
    onTextChange: (String) -> Unit,
    onSubmitClick: () -> Unit
) {


    // systemBarsPadding keeps the column out from under the status and navigation bars. Top
    // arrangement stacks the children from the top and leaves any spare height below them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {

        // The back icon calls onCloseClick, which the view model handles rather than the
        // NavController.
        EmptyToolbar(
            navigationIcon = backIcon,
            onClick = onCloseClick
        )

        // Gap between the toolbar and the text field.
        Spacer(modifier = Modifier.height(16.dp))

        // Text field for the request
        TextField(
            value = state.text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .padding(horizontal = Dimens.horizontalPadding),
            label = { Text(text = stringResource(id = R.string.request_info)) }
        )

        // Same 16 dp gap between the field and the button.
        Spacer(modifier = Modifier.height(16.dp))

        // The button is disabled while isLoading is true; the spinner is passed as the leading
        // icon only then, and the Add icon as the trailing one.
        TextButtonWithIcons(
            text = stringResource(id = R.string.request_btn_text),
            onClick = onSubmitClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding),
            leadingIcon = if (state.isLoading) LoadingIndicatorLambda else ({}),
            trailingIcon = {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = null
                )
            },
            enabled = state.isLoading.not()
        )

        // 32 dp of trailing space below the button.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
