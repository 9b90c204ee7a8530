package app.preview

import androidx.compose.runtime.Composable

import app.compose.ComposableLambdas

object PreviewLambdas {
    /**
     * The leading and trailing icons of the spend-coins button: the coin, and an empty slot.
     */
    val primaryLambda: @Composable () -> Unit = CoinIconLambda
    val secondaryLambda: @Composable () -> Unit = ComposableLambdas.adCoinsMenuTrailingIcon
}
