/*
 * Shows a full-screen dimmed overlay with a centered menu that holds a title and a single button
 * wired to the ad callback, and plays a sound once when the overlay first appears. The caller
 * supplies both callbacks: cancel is passed to Menu and the ad action goes to the button. The
 * composable keeps no state of its own.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.main.Menu
import app.ui.compose.AppTypography
import app.ui.compose2.PrimaryButton
import app.launcher.SoundPlayer
import melon.mods.R

@Composable
fun DialogsFinishMenu(
    onAdClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val context = LocalContext.current
    // The player is built from the current context and a raw sound resource each time this
    // function composes, but only the effect below starts it.
    val dialog = SoundPlayer(context, R.raw.dialog_offline_in_game_menu)

    // Keyed on Unit, this effect runs once when the overlay enters composition, so recompositions
    // do not restart the sound.
    LaunchedEffect(Unit) {
        dialog.start()
    }

    // Fills the screen below the status bar and paints the theme scrim at half alpha so the
    // content underneath is dimmed, with the menu centered on top.
    Box(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
            .clickable(false) {}, contentAlignment = Alignment.Center
    ) {
        Menu(
            onCancelClick = onCancelClick
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.btn_menu_finish),
                textAlign = TextAlign.Center,
                style = AppTypography.plainTitleTextStyle
            )
            // A fixed 32 dp gap separates the title from the ad button.
            Spacer(modifier = Modifier.height(32.dp))

            PrimaryButton(
                text = stringResource(id = R.string.btn_menu_restart_ad),
                leadingIcon = painterResource(id = R.drawable.premium_unlock_button),
                onClick = onAdClick
            )
        }
    }
}
