package app.main

import app.ui.compose.appendIndexToStrings
import app.dao.AddModCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveModsCoroutine(private val viewModel: ModViewModel) {
    suspend operator fun invoke() {
        // Runs on the IO dispatcher. Each state read assumes ModScreenState and fails with a cast
        // exception otherwise.
        withContext(Dispatchers.IO) {
            app.dao.AddModCoroutine(
                (viewModel.state as ModScreenState).mod.id,
                (viewModel.state as ModScreenState).mod.name,
                files = appendIndexToStrings(
                    (viewModel.state as ModScreenState).mod.id,
                    (viewModel.state as ModScreenState).mod.files
                        .map { it.url }
                )
            )
        }
    }
}
