package app.dao

import app.data.AppDatabase
import app.data.ModEntity

/**
 * Stores the file names that ModFilesDeleter later reads to remove files.
 */
suspend fun AppRepository.addModCoroutine(
    modId: Int,
    name: String,
    files: List<String>
) {
    val repository = repository as AppDatabase
    val modsDao = repository.modsDao
    modsDao.insert(ModEntity(modId = modId, name = name, files = files))
}
