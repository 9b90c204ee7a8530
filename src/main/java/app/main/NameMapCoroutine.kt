package app.main

import app.data.ItemsResponseEntity
import app.data.ModEntity
import app.favorite.screen.StateUpdateLambda

class NameMapCoroutine(private val presenter: ModsManagerViewModel) : suspend (List<ItemsResponseEntity>) -> Unit {
    override suspend operator fun invoke(items: List<ItemsResponseEntity>) {
        // Maps each installed mod id to the first screenshot URL of its matching item. Installed
        // mods with no matching item or no URL are left out.
        val namesMap = buildMap<Int, String> {
            presenter.currentState.installed.forEach { downloaded ->
                downloaded as ModEntity
                items.find { it.id == downloaded.modId }?.screenshot1?.url?.let { url ->
                    set(downloaded.modId, url)
                }
            }
        }
        presenter.updateState(StateUpdateLambda(namesMap, 9))
    }
}
