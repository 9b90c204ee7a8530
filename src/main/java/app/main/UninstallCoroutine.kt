/*
 * Uninstalls the mod held in the view model's current state, run as a suspend function object.
 * Deleting the files and removing the mod both run on the IO dispatcher and must finish before the
 * uninstall task and the download check run back on the caller's context. The finished event is
 * sent last, after all of that has completed.
 */
package app.main

import android.content.Context
import app.dao.DeleteModLambda
import app.dao.DeleteModFilesLambda
import app.ui.compose.prefixNamesWithIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the mod's files (named "<id>_<file>") from the game folders and its install record,
 * reloads the folders' file lists and checks again which of the mod's files are installed.
 */
class UninstallCoroutine(
    private val viewModel: ModViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mod = viewModel.currentState.mod
        // The mod is read from the state once, so a state change during the uninstall does not
        // alter which prefixed names are deleted.
        val names = mod.files.prefixNamesWithIndex(mod.id)
        withContext(Dispatchers.IO) {
            DeleteModFilesLambda(names, null, context, viewModel.modRepository)()
            DeleteModLambda(viewModel.useCase, mod.id)()
        }
        ModUninstallTask(viewModel, context)()
        viewModel.checkDownloads(
            viewModel.filterMods(mod.files, app.dao.ModType.MODS).prefixNamesWithIndex(mod.id),
            viewModel.filterMods(mod.files, app.dao.ModType.SAVES).prefixNamesWithIndex(mod.id)
        )
        viewModel.updateState(ModsListEvent.uninstallFinished)
    }
}
