package app.main

import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import viewmodel.LocalViewModelFactory
import events.ObserveEvents
import app.snackbar.SnackbarController

/**
 * Hosts the navigation graph inside a modal bottom sheet layout, so destinations registered on the
 * sheet navigator open in the sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun MainScreen(
    viewModel: AppEventsViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // The sheet skips the half-expanded state and accepts every state change.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        SwipeableDefaults.AnimationSpec,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    // The navigator is rebuilt only when the sheet state changes, so it always drives the sheet
    // created above.
    val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
    // Registering the sheet navigator here is what routes sheet destinations into the layout
    // below.
    val navHostController: NavHostController = rememberNavController(
        bottomSheetNavigator
    )
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarController = remember(snackbarHostState) { SnackbarController(snackbarHostState) }

    // View model effects reach both snackbars and navigation through these two handles.
    // They are taken once the nav host has set its graph (its first entry): a link the app was
    // started from is queued before that and would be dropped.
    if (navHostController.currentBackStackEntryAsState().value != null) {
        ObserveEvents(viewModel.stateHolder, snackbarController, navHostController)
    }

    // Only the top corners are rounded, so the sheet's bottom edge sits flush with the screen.
    ModalBottomSheetLayout(
        bottomSheetNavigator = bottomSheetNavigator,
        sheetBackgroundColor = MaterialTheme.colorScheme.background,
        sheetContentColor = MaterialTheme.colorScheme.onBackground,
        sheetShape = MaterialTheme.shapes.large.copy(
            bottomStart = ZeroCornerSize,
            bottomEnd = ZeroCornerSize
        )
    ) {
        MainScreenContent(
            navController = navHostController,
            events = viewModel,
            snackbarController = snackbarController
        )()
    }
}
