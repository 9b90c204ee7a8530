/*
 * Shows the win overlay, a dimmed full-screen box with a centered menu holding a title and two
 * buttons. One button calls the ad callback and the other calls the next callback, while the
 * cancel callback is passed to Menu. A sound starts once when the overlay enters composition.
 * Every action goes straight to the caller's lambdas, and no state is kept here.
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
fun DialogsWinMenu(
    onAdClick: () -> Unit,
    onNextClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val context = LocalContext.current
    // This sound resource differs from the one the finish dialog uses, and a new player is created
    // on every composition.
    val dialog = SoundPlayer(context, R.raw.dialog_offline_toast_menu)

    // The Unit key means the sound starts only once each time the overlay enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        dialog.start()
    }

    // Dims the area below the status bar with the theme scrim at 50% alpha and centers the menu.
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
            // The title's fixed 56 dp height also provides the space above the first button, since
            // no spacer follows it.
            Text(
                modifier = Modifier.fillMaxWidth().height(56.dp),
                text = stringResource(id = R.string.btn_menu_win_title),
                textAlign = TextAlign.Center,
                style = AppTypography.plainTitleTextStyle
            )

            PrimaryButton(
                text = stringResource(id = R.string.btn_menu_restart_ad),
                leadingIcon = painterResource(id = R.drawable.premium_unlock_button),
                onClick = onAdClick
            )
            // A 16 dp gap separates the ad button from the next button.
            Spacer(modifier = Modifier.height(16.dp))
            PrimaryButton(
                text = stringResource(id = R.string.btn_menu_win_next),
                onClick = onNextClick
            )
        }
    }
}
