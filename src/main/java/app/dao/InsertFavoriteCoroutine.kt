/*
 * The DAO is read on the caller's dispatcher and only the insert moves to Dispatchers.IO; the
 * function returns once the insert has finished.
 */
package app.dao

import app.data.AppDatabase
import app.data.FavoritesDbEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks modId as favourite; the cast requires an AppDatabase-backed repository.
 */
suspend fun AppRepository.insertFavoriteCoroutine(modId: Int) {
    val repository = repository as AppDatabase
    val favoritesDao = repository.favoritesDao
    withContext(Dispatchers.IO) {
        favoritesDao.insert(FavoritesDbEntity(modId))
    }
}
