package app.main

import androidx.lifecycle.viewModelScope
import events.ModLoadedEvent
import filetype.FileType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import links.LinkBuilder
import model.Mod
import result.Failure
import result.Loading
import result.Resource
import result.Success
import util.errorMessageOf
import util.logMessage

class ModLoadHandler(private val viewModel: ModViewModel) {

    /**
     * Loading is ignored. Only Success and Failure have any effect.
     */
    suspend fun handle(event: Resource<*>) {
        when (event) {
            is Success -> {
                // A Success here must carry a Mod, or this cast throws ClassCastException.
                val mod = event.value as Mod

                viewModel.analytics.logEventWithParams(
                    "mod_load_success",
                    mapOf(
                        "name" to mod.name,
                        "id" to mod.id
                    )
                )

                // Paths are filtered by file type and prefixed with the mod id. The event and the
                // downloads check both use these prefixed forms.
                val mods = ModViewModel
                    .filterMods(viewModel, mod.files, FileType.MODS)
                    .map { LinkBuilder.prefixWithIndex(it.path, mod.id) }
                val saves = ModViewModel
                    .filterMods(viewModel, mod.files, FileType.SAVES)
                    .map { LinkBuilder.prefixWithIndex(it.path, mod.id) }
                val state = ModLoadedEvent(mod, mods, saves)

                viewModel.sendEvent(state)

                // The event is sent first. These launches do not suspend, so handle returns while
                // they run in the view model scope.
                viewModel.viewModelScope.launch {
                    viewModel.checkDownloads(mods, saves)
                }
                // Every Success starts another collector on useCase.flow, kept until the view
                // model scope ends.
                viewModel.useCase.flow
                    .onEach { viewModel.onUseCaseUpdate(it) }
                    .launchIn(viewModel.viewModelScope)
                viewModel.viewModelScope.launch {
                    viewModel.loadDetails()
                }
            }
            is Failure -> {
                // A Failure is only logged and reported to analytics. No event is sent from here.
                val message = errorMessageOf(event.error)
                viewModel.analytics.logEventWithParams("mod_error_load", mapOf("error" to message))
                logMessage(viewModel, message)
            }
            Loading -> {}
        }
    }
}
