package app.compose

import androidx.compose.runtime.Composable

object ComposeLambdas {
    /**
     * Built once: the main activity's content.
     */
    val lambda: @Composable () -> Unit = ComposableLambdas.mainActivityContent
}
