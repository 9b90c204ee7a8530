/*
 * Navigation event that hands results back to the previous screen and goes up. With no previous
 * entry, it finishes the activity instead.
 */
package events

import androidx.navigation.NavController
import app.ui.compose.findComponentActivity

class RestoreResultsNavAction(val results: Map<String, Any?>) : NavigationEvent {

    override fun navigate(navController: NavController): Boolean {
        val previousEntry = navController.previousBackStackEntry
        return if (previousEntry != null) {
            if (results.isNotEmpty()) {
                // Every entry is written into the previous entry's SavedStateHandle before
                // navigating up, so that screen can read them.
                results.forEach { (key, value) ->
                    previousEntry.savedStateHandle[key] = value
                }
            }
            // The result is navigateUp's own success flag.
            navController.navigateUp()
        } else {
            // This branch runs when nothing is below the current entry on the back stack.
            val activity = navController.context.findComponentActivity()
            activity?.finish()
            activity != null
        }
    }
}
