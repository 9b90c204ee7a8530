/*
 * Draws one of the app's toolbar buttons, chosen by kind, with onClick attached. The help page
 * uses it to show each button beside its description.
 */
package help

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.main.IntroButton
import app.main.MenuItemComposables
import app.main.ModButton
import app.main.ToolbarButton
import app.talmezo.TalmeZo
import app.dialogs.InfoBanner

internal class HelpToolbarButton(val value: Int, val kind: Int, val onClick: Function0<Unit>) {
    @Composable
    operator fun invoke() {
        // kind picks the button to draw; anything outside 0 to 4 falls through to the
        // trailing-icon IconButton.
        when(this.kind) {
            // ActionButton comes from HelpScreen in this package: the add-mod icon button.
            0 -> { ActionButton(onClick); }
            1 -> {
                // The new-game button is shown unless the remote flag is false; the default here
                // is true.
                if (TalmeZo.getBoolean("show_new_game_button", true))
                {
                    ToolbarButton(
                        onClick,
                        MenuItemComposables.newGameIcon,
                    )
                }
            }
            2 -> { IntroButton(onClick); }
            3 -> { ModButton(onClick); }
            // Kind 4 and the fallback both use a plain IconButton; they differ only in their
            // content, the leading or the trailing icon lambda of InfoBanner.
            4 -> { IconButton(onClick = onClick, content = InfoBanner.leadingIcon); }
            else -> { IconButton(onClick = onClick, content = InfoBanner.trailingIcon); }
        };
    }
}
