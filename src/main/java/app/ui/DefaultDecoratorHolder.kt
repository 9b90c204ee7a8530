/*
 * Exposes one shared decorator lambda that wraps a composable content block.
 */
package app.ui

import androidx.compose.runtime.Composable

object DefaultDecoratorHolder {
    /**
     * One shared instance: the default decorator.
     */
    val decorator: @Composable (content: @Composable () -> Unit) -> Unit = ComposableSingletons.decoratorLambda
}
