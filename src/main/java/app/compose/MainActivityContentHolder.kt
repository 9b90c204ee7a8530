/*
 * Gives the main activity's composable content from ComposableLambdas one stable access point.
 */
package app.compose

import androidx.compose.runtime.Composable

object MainActivityContentHolder {
    /**
     * Built once: the main activity's content.
     */
    val content: @Composable () -> Unit = ComposableLambdas.mainActivityContent
}
