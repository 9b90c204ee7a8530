/*
 * Renders a bonus offer as column content: an arrow image, a 16dp gap, then a button whose label
 * carries the reward and whose click runs onGetBonus. It must be called where a ColumnScope
 * receiver is available.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.PrimaryButton

class BonusMenuContent(
    val reward: Int,
    val onGetBonus: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painterResource(R.drawable.arrow),
            null,
        )
        Spacer(Modifier.height(16.dp))

        // The reward fills the string's format argument.
        PrimaryButton(
            stringResource(R.string.watch_ad_for_coins, reward),
            onClick = onGetBonus,
            leadingIcon = painterResource(R.drawable.ic_coins)
        )

    }
}
