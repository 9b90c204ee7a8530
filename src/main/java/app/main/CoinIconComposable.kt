/*
 * Shows the coin drawable from resources as a composable that is called like a function.
 */
package app.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melon.mods.R

/**
 * Coin icon, 24 dp in size.
 */
internal object CoinIconComposable {

    @Composable
    operator fun invoke() {
        // A null contentDescription makes accessibility services treat the icon as decorative, so
        // it is not announced.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_coin),
            contentDescription = null
        )
    }
}
