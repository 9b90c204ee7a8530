package help

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class HelpFlagsLambda(val value: Int, val value2: Boolean, val value3: Boolean, val value4: Int, val value5: Int): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 set in value4 makes FlagItem re-execute; value5 passes through unchanged, p2 is
        // unused.
        GameItem.FlagItem(
            value,
            value2,
            value3,
            p1,
            updateChangedFlags(value4 or 1),
            value5,
        )
    }
}
