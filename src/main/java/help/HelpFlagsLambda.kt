package help

import androidx.compose.runtime.Composable

/**
 * A flag row of the help page with its arguments; value4 and value5 are unused.
 */
class HelpFlagsLambda(val value: Int, val value2: Boolean, val value3: Boolean, val value4: Int, val value5: Int) {
    @Composable
    operator fun invoke() {
        FlagItem(
            value,
            value2,
            value3,
        )
    }
}
