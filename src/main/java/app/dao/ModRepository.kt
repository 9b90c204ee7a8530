/*
 * Exposes the installed-mods and favourites DAOs that the app.dao helpers reach through
 * repository.repository.
 */
package app.dao

import app.data.FavoritesDao
import app.data.ModsDao

/**
 * The app's repository: the server API with its caches and the local database (AppDatabase).
 */
interface ModRepository {
    val modsDao: ModsDao
    val favoritesDao: FavoritesDao
}
