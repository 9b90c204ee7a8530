/*
 * Logs the help_close_click event through the model's sender, then hands the model to setResults.
 */
package help

import app.ui.compose.setResults

internal class HelpBackReference(private val receiver: HelpScreenModel) : Function0<Unit> {
    override fun invoke() {
        receiver.sender.logEventWithPairs("help_close_click")
        setResults(receiver)
    }
}
