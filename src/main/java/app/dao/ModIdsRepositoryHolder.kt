package app.dao

/**
 * Holds the repository that ObserveModIdsFlow casts to ModRepository for its modDao.
 */
class ModIdsRepositoryHolder(val repository: ContentRepository)
