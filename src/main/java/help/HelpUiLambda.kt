package help

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.main.IntroButton
import app.main.MenuItemComposables
import app.main.ModButton
import app.main.ToolbarButton
import app.talmezo.TalmeZo
import app.dialogs.InfoBanner

internal class HelpUiLambda(val value: Int, val value2: Int, val value3: Function0<Unit>) {
    @Composable
    operator fun invoke() {
        // value2 picks the button to draw; anything outside 0 to 4 falls through to the
        // trailing-icon IconButton.
        when(this.value2) {
            0 -> { ActionButton(value3); }
            1 -> {
                // The new-game button is shown unless the remote flag is false; the default here
                // is true.
                if (TalmeZo.getBoolean("show_new_game_button", true))
                {
                    ToolbarButton(
                        value3,
                        MenuItemComposables.newGameIcon,
                    )
                }
            }
            2 -> { IntroButton(value3); }
            3 -> { ModButton(value3); }
            4 -> { IconButton(onClick = value3, content = InfoBanner.leadingIcon); }
            else -> { IconButton(onClick = value3, content = InfoBanner.trailingIcon); }
        };
    }
}
