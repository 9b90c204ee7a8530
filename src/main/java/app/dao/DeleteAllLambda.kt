package app.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAllLambda(private val repository: FavoriteRepository) {
    /**
     * Each call goes through modsDao and returns the DAO's Int result unchanged.
     */
    suspend operator fun invoke(): Int = withContext(Dispatchers.IO) { repository.repository.modsDao.deleteAll() }
}
