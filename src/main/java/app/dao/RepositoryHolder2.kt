package app.dao

/**
 * Wraps a ContentRepository so collectMods can reach its database.
 */
class RepositoryHolder2(val repository: ContentRepository)
