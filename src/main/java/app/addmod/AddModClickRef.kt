/*
 * Handles the three add-mod button actions, chosen by kind, on a receiver that is cast to the
 * matching view model. Back logs an event and hands the receiver to setResults, and close only
 * hands it over. Submit checks the form fields in a fixed order and reports the first gap through
 * an error dialog. If every check passes, it starts the upload flow, whose results reach the view
 * model through updateResults while collected in viewModelScope.
 */
package app.addmod

import app.ui.compose.setResults
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import app.main.NavRoutes
import app.main.AddModError
import app.ui.compose.catchAndStart
import kotlin.text.isBlank

// kind 0: back click, 1: submit click, otherwise: close click on the success screen
internal class AddModClickRef(
    private val receiver: Any?,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Unchecked cast: kinds 0 and 1 need an AddModViewModel receiver, otherwise a
                // ClassCastException is thrown here.
                val viewModel = receiver as AddModViewModel
                viewModel.analytics.logEvent("add_mod_back_click")
                setResults(viewModel)
            }

            1 -> {
                val viewModel = receiver as AddModViewModel
                viewModel.analytics.logEvent("add_mod_submit_click")
                // Reading these into locals lets the null checks below narrow them to non-null for
                // the uploadMod call.
                val screenshot = viewModel.state.screenshot1
                val mod = viewModel.state.mod
                // Checks run top to bottom and stop at the first failure, so a blank name together
                // with a missing mod shows only ADD_NO_NAME.
                when {
                    // isBlank treats text made only of whitespace as missing too.
                    viewModel.state.name.isBlank() -> {
                        viewModel.analytics.logErrorWithPairs("add_mod_error_no_name")
                        NavRoutes.registerErrorDialog(viewModel, AddModError.ADD_NO_NAME)
                    }

                    viewModel.state.description.isBlank() -> {
                        viewModel.analytics.logErrorWithPairs("add_mod_error_no_description")
                        NavRoutes.registerErrorDialog(
                            viewModel,
                            AddModError.ADD_NO_DESCRIPTION
                        )
                    }

                    viewModel.state.author.isBlank() -> {
                        viewModel.analytics.logErrorWithPairs("add_mod_error_no_author")
                        NavRoutes.registerErrorDialog(viewModel, AddModError.ADD_NO_AUTHOR)
                    }

                    screenshot == null -> {
                        viewModel.analytics.logErrorWithPairs("add_mod_error_no_screenshot")
                        NavRoutes.registerErrorDialog(viewModel, AddModError.ADD_NO_SCREENSHOT)
                    }

                    mod == null -> {
                        viewModel.analytics.logErrorWithPairs("add_mod_error_no_mod")
                        NavRoutes.registerErrorDialog(viewModel, AddModError.ADD_NO_MOD)
                    }

                    else -> {
                        // Each emitted result goes to updateResults, and the collection lives in
                        // viewModelScope, so it is cancelled together with that scope.
                        viewModel.useCase.uploadMod(
                            name = viewModel.state.name,
                            description = viewModel.state.description,
                            author = viewModel.state.author,
                            mod = mod,
                            screenshot1 = screenshot
                        ).catchAndStart().onEach(viewModel::updateResults)
                            .launchIn(viewModel.viewModelScope)
                    }
                }
            }

            else -> {
                // Close only forwards to setResults, logs no analytics event, and needs a
                // SuccessViewModel receiver.
                val successViewModel = receiver as SuccessViewModel
                setResults(successViewModel)
            }
        }
    }
}
