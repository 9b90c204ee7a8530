package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.compose.BooleanConstants
import app.subscription.CoinsCounter

/**
 * Toolbar action row for the mod screen. The coin-showing navigation icon and the menu button are
 * always emitted, in that order.
 */
internal class ModScreenContentLambda(
    private val screenState: ModScreenState,
    private val onBackClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val onActionClick: () -> Unit
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        CoinsCounter(screenState.coins, onBackClick)

        IconButton(onClick = onCloseClick) { Icon(Icons.Filled.MoreVert, contentDescription = null) }

        // The second action is only shown while the flag is off
        if (!BooleanConstants.trueValue) {
            IconButton(onClick = onActionClick) { Icon(Icons.Filled.Refresh, contentDescription = null) }
        }
    }
}
