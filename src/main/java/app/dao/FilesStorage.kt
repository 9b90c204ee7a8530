/*
 * Shares the found file names as a state flow whose holders replace the whole list.
 */
package app.dao

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The names of the files found in the game's mod and save folders (ModsListStore).
 */
interface FilesStorage {
    val items: MutableStateFlow<List<String>>
}
