package app.ui

import androidx.compose.runtime.Composable

object ComposableSingletons2 {
    /**
     * One shared instance: the default decorator.
     */
    val composableLambda: @Composable (content: @Composable () -> Unit) -> Unit = ComposableSingletons.decoratorLambda
}
