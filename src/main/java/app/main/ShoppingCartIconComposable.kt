/*
 * Draws the rounded shopping cart icon with no content description, so accessibility services
 * treat it as decorative.
 */
package app.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val ShoppingCartIconComposable: @Composable () -> Unit = {
    Icon(Icons.Rounded.ShoppingCart, contentDescription = null)
}
