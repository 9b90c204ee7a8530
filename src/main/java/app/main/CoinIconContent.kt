/*
 * Shows a 24 dp coin image only when showCoin is true, and emits nothing otherwise.
 */
package app.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melon.mods.R

@Composable
fun CoinIconContent(
    showCoin: Boolean
) {
    if (showCoin) {
        // With a null content description, accessibility services treat the icon as decoration.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.icon_coin),
            contentDescription = null
        )
    }
}
