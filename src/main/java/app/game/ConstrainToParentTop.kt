/*
 * Constraint callback that pins a composable's top edge to its parent's top edge.
 */
package app.game

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentTop : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
        }
    }
}
