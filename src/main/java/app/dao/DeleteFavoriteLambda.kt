/*
 * Defers removing one favourite by mod id through the favourites DAO, returning the DAO's Int.
 */
package app.dao

internal class DeleteFavoriteLambda(private val repository: FavoriteRepository, private val id: Int) {
    /**
     * The id is fixed at construction, so every invoke targets that id.
     */
    suspend operator fun invoke(): Int = repository.repository.favoritesDao.deleteModId(id)
}
