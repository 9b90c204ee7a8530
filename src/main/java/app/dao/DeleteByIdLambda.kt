package app.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteByIdLambda(private val repository: FavoriteRepository, private val id: Int) {
    /**
     * The id is fixed at construction, so every invoke targets that id.
     */
    suspend operator fun invoke(): Int = withContext(Dispatchers.IO) { repository.repository.favoritesDao.deleteModId(id) }
}
