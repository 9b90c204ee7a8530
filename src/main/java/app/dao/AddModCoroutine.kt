/*
 * Saves a mod's id, name and files to the database on the IO dispatcher.
 */
package app.dao

import app.data.AppDatabase
import app.data.ModEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppRepository.addModCoroutine(
    modId: Int,
    name: String,
    files: List<String>
) {
    // Throws ClassCastException unless repository is an AppDatabase.
    val repository = repository as AppDatabase
    val modsDao = repository.modsDao
    withContext(Dispatchers.IO) {
        modsDao.insert(ModEntity(modId = modId, name = name, files = files))
    }
}
