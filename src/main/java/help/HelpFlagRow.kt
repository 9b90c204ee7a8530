/*
 * Wraps FlagItem in a class, so a call site builds the row and then invokes it. Only the first
 * three arguments reach FlagItem.
 */
package help

import androidx.compose.runtime.Composable

/**
 * A flag row of the help page with its arguments; value4 and value5 are unused.
 */
class HelpFlagRow(val text: Int, val isPremium: Boolean, val isPromoted: Boolean, val value4: Int, val value5: Int) {
    @Composable
    operator fun invoke() {
        FlagItem(
            text,
            isPremium,
            isPromoted,
        )
    }
}
