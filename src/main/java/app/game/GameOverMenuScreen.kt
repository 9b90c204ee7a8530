/*
 * Draws the game-over overlay: a half-transparent scrim fills the screen below the status bar and
 * holds a menu with a title and a free-tries button that carries an ad icon. A sound plays when
 * the overlay enters composition. The menu's cancel path goes to onCancelClick and the button to
 * onAdClick, so the caller decides what each one does.
 */
package app.game

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.launcher.SoundPlayer
import app.main.Menu
import app.ui.compose.AppTypography
import app.ui.compose2.PrimaryButton
import melon.mods.R

@Composable
internal fun GameOverMenu(onAdClick: () -> Unit, onCancelClick: () -> Unit) {
    val context = LocalContext.current
    val dialogLauncher = SoundPlayer(context, R.raw.payment_dialog_use_free_tries_ad)
    // An effect keyed on Unit runs once each time the overlay enters composition and not on
    // recompositions, so the sound plays once per showing.
    LaunchedEffect(Unit) {
        PlaySoundAction(dialogLauncher).invoke()
    }
    Box(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
            .clickable(false) { }
    ) {
        // onCancelClick is handed to Menu together with the title and button content.
        Menu(onCancelClick) {
            Text(
                stringResource(R.string.game_over_text), Modifier
                    .fillMaxWidth()
                    .height(56.dp), textAlign = TextAlign.Center,
                style = AppTypography.plainTitleTextStyle
            )
            // The only action inside the menu; pressing it calls onAdClick.
            PrimaryButton(
                stringResource(R.string.game_use_free_tries),
                onAdClick,
                leadingIcon = painterResource(R.drawable.ic_watch_ad)
            )
        }
    }
}
