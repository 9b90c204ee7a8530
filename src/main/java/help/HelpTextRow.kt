/*
 * Wraps Item in a class, so a call site builds the row and then invokes it. Only text and modifier
 * reach Item.
 */
package help

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A text row of the help page with its arguments; value3 and value4 are unused.
 */
class HelpTextRow(val text: Int, val modifier: Modifier, val value3: Int, val value4: Int) {
    @Composable
    operator fun invoke() {
        Item(
            text,
            modifier,
        )
    }
}
