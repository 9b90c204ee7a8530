/*
 * Shows a confirmation sheet once content has been saved or published. SuccessSheet gets a
 * SuccessViewModel from the factory in LocalViewModelFactory, sends its events to the snackbar and
 * nav controller, and passes finishPublish to the stateless SuccessSheetContent as the close
 * action. SuccessSheetContent picks its message from the ContentState, so previews and tests can
 * render it without a view model.
 */
package app.addmod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import viewmodel.LocalViewModelFactory
import events.observeEventsWithSnackbar
import melon.mods.R
import app.snackbar.SnackbarController
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose2.PrimaryButton

@Composable
fun SuccessSheet(
    navController: NavController,
    snackbarHostState: SnackbarController,
    type: ContentState,
    successViewModel: SuccessViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Routes the view model's events to the given snackbar controller and nav controller each time
    // this recomposes.
    successViewModel.events.observeEventsWithSnackbar(snackbarHostState = snackbarHostState, navController = navController)
    SuccessSheetContent(type = type, onCloseClick = successViewModel::finishPublish)
}

@Composable
fun SuccessSheetContent(
    type: ContentState,
    onCloseClick: () -> Unit
) {
    // Keeps the close button above the system navigation bar.
    Column(
        Modifier.navigationBarsPadding(),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.success),
            Modifier.padding(vertical = Dimens.padding),
            MaterialTheme.colorScheme.inversePrimary,
            style = AppTypography.titleTextStyle
        )
        Text(
            stringResource(
                when (type) {
                    // Only Draft gets the draft message; every other ContentState shows the
                    // publish text.
                    ContentState.Draft -> R.string.successDraft
                    else -> R.string.publishTitile
                }
            ),
            Modifier.padding(horizontal = Dimens.padding),
            MaterialTheme.colorScheme.onBackground
        )

        Spacer(Modifier.height(16.dp))
        PrimaryButton(stringResource(R.string.close), onCloseClick, Modifier.padding(horizontal = Dimens.padding))
        Spacer(Modifier.height(24.dp))
    }
}
