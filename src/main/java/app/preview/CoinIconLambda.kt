/*
 * Shared composable lambda that draws the coin drawable at 24 dp with a null content description,
 * so it is treated as decorative.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melon.mods.R

val CoinIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_coin),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
