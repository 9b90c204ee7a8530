/*
 * Provides the composables of the in-app store: a coin balance row, a row for each store item with
 * its title and price, a clickable coin counter, and a full-screen overlay after a payment. Each
 * one draws from its parameters and string resources, so the resource text decides where numbers
 * such as coin amounts appear. Only the overlay has a side effect: it launches
 * SuccessPaymentFeedback in a LaunchedEffect keyed on visible, and that sequence plays a sound,
 * performs a haptic and then calls onDismiss.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.launcher.SoundPlayer
import billing.DialogGameItem
import billing.GuessGameItem
import billing.StoreItem
import billing.VideoCoinsItem
import melon.mods.R

/**
 * The coin balance shown in the store's toolbar.
 */
@Composable
fun CoinBalance(state: InAppState) {
    // Reads only state.coins, so the row changes only when the balance does.
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // tint Color.Unspecified keeps the drawable's own colours instead of tinting it with the
        // content colour.
        Icon(
            painter = painterResource(R.drawable.ic_coin),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(8.dp))
        // The balance is formatted into in_app_coins, so 120 coins shows that resource's text with
        // 120 in its placeholder.
        Text(
            text = stringResource(R.string.in_app_coins, state.coins),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * One store item: the games, the coins for a video, or a coin pack with its price.
 */
@Composable
fun ItemContent(item: StoreItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The title depends on the item's runtime type. Any StoreItem that is none of the three
        // named types falls to the else branch and is shown as a coin pack from details.coins.
        val title = when (item) {
            is GuessGameItem -> stringResource(R.string.in_app_guess_game)
            is DialogGameItem -> stringResource(R.string.in_app_dialogs_game)
            is VideoCoinsItem -> stringResource(R.string.in_app_coins_for_video, item.reward.amount)
            else -> stringResource(R.string.in_app_coin_pack, item.details.coins)
        }
        // weight(1f) gives the title the width left after the price, so a long title wraps rather
        // than pushing the price off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )
        // An empty price leaves out the price text entirely, and the title then spans the row.
        if (item.price.isNotEmpty()) {
            Text(
                text = item.price,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * The coin counter of a toolbar; a tap opens the coin store.
 */
@Composable
fun CoinsCounter(coins: Int, onClick: () -> Unit) {
    // clickable comes before padding, so the padding lies inside the touch area.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the same coin drawable as CoinBalance, at 20dp rather than 24dp, for a smaller
        // toolbar.
        Icon(
            painter = painterResource(R.drawable.ic_coin),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(4.dp))
        // The count is shown as a plain number without grouping, so 12500 appears as "12500".
        Text(text = coins.toString(), style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * The payment-success overlay: shows the coins granted, plays the sound with a haptic tick and
 * dismisses itself (SuccessPaymentFeedback) while visible.
 */
@Composable
fun SuccessPaymentContent(
    visible: Boolean,
    soundPlayer: SoundPlayer,
    hapticFeedback: HapticFeedback,
    onDismiss: () -> Unit,
    amount: Int,
) {
    // The effect restarts whenever visible changes and cancels the sequence that is running. If
    // visible turns false within the first 600 ms, the haptic and onDismiss of that run are both
    // skipped. Leaving the composition cancels the sequence as well.
    LaunchedEffect(visible) {
        SuccessPaymentFeedback(visible, soundPlayer, hapticFeedback, onDismiss)()
    }
    // The translucent black layer covers the whole screen, and a tap anywhere on it calls
    // onDismiss before the timed dismissal.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // The amount is formatted into success_payment_coins and centred on the dark layer.
        Text(
            text = stringResource(R.string.success_payment_coins, amount),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
