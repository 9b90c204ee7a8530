package app.main

import app.ui.compose.prefixNamesWithIndex
import app.dao.addModCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveModsCoroutine(private val viewModel: ModViewModel) {
    suspend operator fun invoke() {
        // Runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // The files are stored under their installed names ("<id>_<name>"), which the mod
            // manager's delete work looks for.
            viewModel.useCase.addModCoroutine(
                viewModel.state.mod.id,
                viewModel.state.mod.name,
                files = viewModel.currentState.mod.files.prefixNamesWithIndex(
                    viewModel.currentState.mod.id
                )
            )
        }
    }
}
