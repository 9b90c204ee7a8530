/*
 * Shows an ad-or-coins choice anchored to the bottom of a dimmed full-screen scrim. The outer Box
 * fills the screen below the status bar, tints it with the theme scrim at 50% alpha and aligns its
 * content to the bottom center. Menu receives onCancelClick and hosts the buttons. The primary
 * button always triggers onAdClick, while the coin option appears only when the caller passes a
 * non-null onCoinClick.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.main.Menu
import app.ui.compose2.PrimaryButton
import app.ui.compose2.TextButtonWithIcons
import melon.mods.R

@Composable
fun AdCoinsMenu(
    coinCount: Int,
    onAdClick: () -> Unit,
    onCoinClick: (() -> Unit)?,
    onCancelClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
            // Disabled clickable so touches do not reach the content behind the scrim
            .clickable(enabled = false) { },
        contentAlignment = Alignment.BottomCenter
    ) {
        Menu(onCancelClick) {
            PrimaryButton(
                text = stringResource(R.string.ad_coins_menu_button),
                onClick = onAdClick,
                leadingIcon = painterResource(R.drawable.ic_play)
            )

            // A null onCoinClick hides both the spacer and the coin button, and coinCount is then
            // unused.
            onCoinClick?.also {
                Spacer(modifier = Modifier.height(16.dp))
                // coinCount is formatted into the string resource; the coin icon leads and an
                // empty icon trails.
                TextButtonWithIcons(text = stringResource(R.string.ad_coins_menu_spend_coins, coinCount),
                    onClick = it,
                    leadingIcon = CoinIconLambda,
                    trailingIcon = AdCoinsMenuIcons.emptyIcon)
            }
        }
    }
}
