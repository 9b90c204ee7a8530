/*
 * Serves as a navigation argument builder: passed where a NavArgumentBuilder lambda is expected,
 * it sets that argument's type to ContentState's enum NavType.
 */
package app.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.addmod.ContentState

/**
 * Enum-typed navigation arg for ContentState.
 */
object ContentStateNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder : NavArgumentBuilder) {
        // Lets this navigation argument carry a ContentState constant by name.
        builder.type = NavType.EnumType(ContentState::class.java)
    }
}
