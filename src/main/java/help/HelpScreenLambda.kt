package help

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Bit 0 set in the changed flags makes Item re-execute instead of skipping; p2 is unused.
 */
class HelpScreenLambda(val value: Int, val value2: Modifier, val value3: Int, val value4: Int): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        GameItem.Item(
            value,
            value2,
            p1,
            updateChangedFlags(value3 or 1),
            value4,
        )
    }
}
