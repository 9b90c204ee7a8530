/*
 * Makes the error code navigation argument an ErrorCode enum type. The object itself is the
 * builder lambda passed where navigation arguments are declared.
 */
package app.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ErrorCodeNavArgument : (NavArgumentBuilder) -> Unit {

    /**
     * The route argument is parsed by enum constant name, so it must name an ErrorCode constant.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        val navType = NavType.EnumType(ErrorCode::class.java)
        builder.type = navType
    }
}
