/*
 * Shows the snackbar host of the given controller, padded above the navigation bar and, while the
 * keyboard is open, above the keyboard too.
 */
package app.main

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.snackbar.SnackbarController
import app.snackbar.SnackbarHost

@Composable
fun MainScaffoldContent(state: SnackbarController) {
    val modifier = Modifier.navigationBarsPadding()
    SnackbarHost(hostState = state.delegate, modifier = modifier.imePadding())
}
