package effects

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.snackbar.SnackbarController
import events.EventQueue
import events.ObserveEvents

/**
 * Runs a view model's effects (its event queue) against the screen's snackbar and navigation.
 */
@Composable
fun HandleEffects(
    effects: EventQueue,
    snackbarController: SnackbarController,
    navController: NavController,
) = ObserveEvents(effects, snackbarController, navController)
