/*
 * Fixed composable values, created once when the object is first used, so the button's icon
 * parameters get the same instances on every recomposition.
 */
package app.preview

import androidx.compose.runtime.Composable

import app.compose.ComposableLambdas

object AdCoinsMenuIcons {
    /**
     * The leading and trailing icons of the spend-coins button: the coin, and an empty slot.
     */
    val coinIcon: @Composable () -> Unit = CoinIconLambda
    val emptyIcon: @Composable () -> Unit = ComposableLambdas.adCoinsMenuTrailingIcon
}
