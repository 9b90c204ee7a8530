package app.dialogs

import androidx.compose.runtime.Composable

import app.compose.ComposableLambdas

object DetailLambdas {
    /**
     * The previous- and next-level arrow icons of the level picker.
     */
    val headerLambda: @Composable () -> Unit = ComposableLambdas.dialogsBackIcon
    val footerLambda: @Composable () -> Unit = ComposableLambdas.dialogsPlayIcon
}
