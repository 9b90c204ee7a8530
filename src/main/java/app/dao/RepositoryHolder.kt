package app.dao

/**
 * LocalizedFlow casts this repository to AppDatabase, so any other implementation fails there.
 */
class RepositoryHolder(val repository: ContentRepository)
