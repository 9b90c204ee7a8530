/*
 * Called when copying a picked file fails: logs an analytics event and registers an error dialog,
 * using kind 0 for the mod file and any other kind for the screenshot.
 */
package app.addmod

import app.main.AddModError
import app.main.NavRoutes

class UnreadableFileReporter(private val viewModel: AddModViewModel, private val kind: Int) :
    () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            viewModel.sender.logEventWithPairs("add_mod_error_mod_file_unreadable")
            NavRoutes.registerErrorDialog(viewModel, AddModError.ADD_MOD_UNREADABLE)
        } else {
            viewModel.sender.logEventWithPairs("add_mod_error_screenshot_file_unreadable")
            NavRoutes.registerErrorDialog(viewModel, AddModError.ADD_SCREENSHOT_UNREADABLE)
        }
    }
}
