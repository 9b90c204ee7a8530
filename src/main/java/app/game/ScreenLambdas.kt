/*
 * Gives the game screen stable names for three composable lambdas, each a reference read from
 * another singleton holder.
 */
package app.game

import app.compose.ComposableLambdas
import app.ui.ComposableSingletons

object ScreenLambdas {
    /**
     * All three are created once, when the object is first used.
     */
    val timerLambda = ComposableSingletons.animatedVisibilityLambda
    val labelLambda = ComposableLambdas.gameScreenPreview
    val bodyLambda = ComposableLambdas.gameScreenPreviewSurface
}
