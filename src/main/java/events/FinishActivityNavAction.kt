/*
 * Navigation event that finishes the activity found from the controller's context; it reports true
 * only if one was found.
 */
package events

import androidx.navigation.NavController
import app.ui.compose.findComponentActivity

class FinishActivityNavAction : NavigationEvent {

    override fun navigate(navController: NavController): Boolean {
        val activity = navController.context.findComponentActivity()
        activity?.finish()
        return activity != null
    }
}
