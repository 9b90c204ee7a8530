package app.dao

import app.data.ItemsResponseEntity

/**
 * In-memory cache of the catalogue: categories by id and the mod list (ModsRepositoryImpl).
 */
interface ModFileRepository {
    /** The cached mod list; empty until it has been loaded. */
    fun getItems(): List<ItemsResponseEntity>
}
