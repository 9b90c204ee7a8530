/*
 * Lays out a mod's menu buttons inside a ColumnScope, using the state and click handlers held by
 * the class. Which buttons appear depends on mod.type and showInstallForCoins. The settings button
 * is always shown and always comes last.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.PrimaryButton
import app.ui.compose2.TextButtonWithIcons
import app.data.ItemType

class ModMenuContent(val menuState: ModScreenState, val onAdClick: () -> Unit,
    val menuFlags: Int, val onLimitClick: () -> Unit,
    val onSettingsClick: () -> Unit
) {
    @Composable
    fun ColumnScope.Menu() {
        if (menuState.mod.type == ItemType.NORMAL) {
            PrimaryButton(
                text = stringResource(R.string.desctiption_ad_available),
                onClick = onAdClick,
                leadingIcon = painterResource(R.drawable.ic_5_hr)
            )
            // A 16 dp gap follows only a button that is actually shown, so the last button never
            // has a spacer after it.
            Spacer(Modifier.height(16.dp))
        }
        // A NORMAL mod with showInstallForCoins set shows all three buttons. A NORMAL mod without
        // it shows the ad and settings buttons. Any other type shows the limit and settings
        // buttons.
        if (menuState.mod.type != ItemType.NORMAL || menuState.showInstallForCoins) {
            TextButtonWithIcons(
                text = stringResource(R.string.action_item_to_scene, menuState.badgeType),
                onClick = onLimitClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = MaterialTheme.colorScheme.onSecondary
                )
            )
            Spacer(Modifier.height(16.dp))
        }
        PrimaryButton(
            text = stringResource(R.string.action_settings),
            onClick = onSettingsClick
        )
    }
}
