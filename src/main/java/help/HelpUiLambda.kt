package help

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.main.MenuItemComposables
import app.talmezo.TalmeZo
import app.dialogs.InfoBanner
import app.main.CategoriesScreenKt
import app.main.IntroScreenKt
import app.main.ModScreenKt

internal class HelpUiLambda(val value: Int, val value2: Int, val value3: Function0<Unit>): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // value2 picks the button to draw; anything outside 0 to 4 falls through to the
        // trailing-icon IconButton.
        when(this.value2) {
            0 -> { GameItem.ActionButton(value3, p1, updateChangedFlags(value or 1)); }
            1 -> {
                // The new-game button is shown unless the remote flag is false; the default here
                // is true.
                if (TalmeZo.getBoolean("show_new_game_button", true))
                {
                    // Flags come from value, shifted right 15 and masked to 0xe, plus 0x30; value
                    // 0x10000 gives 0x32.
                    CategoriesScreenKt.ToolbarButton(
                        value3,
                        MenuItemComposables.newGameIcon,
                        p1,
                        0x30 or ((value shr 15) and 0xe),
                        0,
                    )
                }
            }
            2 -> { IntroScreenKt.IntroButton(value3, p1, updateChangedFlags(value or 1)); }
            3 -> { ModScreenKt.ModButton(value3, p1, updateChangedFlags(value or 1)); }
            4 -> { IconButton(onClick = value3, content = InfoBanner.leadingIcon); }
            else -> { IconButton(onClick = value3, content = InfoBanner.trailingIcon); }
        };
    }
}
