package app.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CountByIdLambda(private val repository: FavoriteRepository, private val id: Int) {
    /**
     * Returns whatever deleteMod reports for the id fixed at construction.
     */
    suspend operator fun invoke(): Int = withContext(Dispatchers.IO) { repository.repository.modsDao.deleteMod(id) }
}
