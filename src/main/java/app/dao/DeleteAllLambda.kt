/*
 * Invoking the instance suspends and returns the Int from modsDao.deleteAll(), reached through
 * repository.repository.
 */
package app.dao

internal class DeleteAllLambda(private val repository: FavoriteRepository) {
    suspend operator fun invoke(): Int = repository.repository.modsDao.deleteAll()
}
