package app.main

import app.data.ItemsResponseEntity
import app.favorite.screen.StateUpdateLambda

class NameMapCoroutine(private val presenter: ModsManagerViewModel) {
    suspend operator fun invoke(items: List<ItemsResponseEntity>) {
        // Maps each installed mod id to the first screenshot URL of its matching item. Installed
        // mods with no matching item or no URL are left out.
        val namesMap = buildMap<Int, String> {
            (presenter.state as ModManagerState).installed.forEach { downloaded ->
                items.find { it.id == downloaded.id }?.screenshot1?.url?.let { url ->
                    set(downloaded.id, url)
                }
            }
        }
        presenter.updateState(StateUpdateLambda(namesMap, 9))
    }
}
