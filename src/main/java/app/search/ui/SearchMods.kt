/*
 * Filters the view model's mods by a text query and stores the query together with the matches. A
 * mod matches when its category is not "new" and the lowercased query occurs in its name,
 * description or author.
 */
package app.search.ui

import app.data.ItemsResponseEntity
import java.util.Locale

fun searchMods(
    query: String,
    viewModel: SearchViewModel
) {
    // Locale.ROOT keeps case folding independent of the device locale.
    val queryLower = query.lowercase(Locale.ROOT)

    // An empty query yields nothing unless the screen belongs to an author
    val foundMods = if (query.isEmpty() && viewModel.state.author.isEmpty()) {
        emptyList<ItemsResponseEntity>()
    } else viewModel.state.mods.filter { mod ->
        mod.category != "new" &&
                (mod.name.lowercase(Locale.ROOT).contains(queryLower) ||
                        mod.description.lowercase(Locale.ROOT).contains(queryLower) ||
                        mod.author.lowercase(Locale.ROOT).contains(queryLower))
    }
    // Query and results are stored together so the field and the list stay in step.
    viewModel.updateState { copy(query = query, foundMods = foundMods) }

}
