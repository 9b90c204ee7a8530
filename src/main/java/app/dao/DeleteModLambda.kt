/*
 * Defers removing one installed-mod record through modsDao until the suspend invoke runs.
 */
package app.dao

internal class DeleteModLambda(private val repository: FavoriteRepository, private val id: Int) {
    /**
     * Returns whatever deleteMod reports for the id fixed at construction.
     */
    suspend operator fun invoke(): Int = repository.repository.modsDao.deleteMod(id)
}
