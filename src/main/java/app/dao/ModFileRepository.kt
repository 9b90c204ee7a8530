package app.dao

/**
 * In-memory cache of the catalogue: categories by id and the mod list (ModsRepositoryImpl).
 */
interface ModFileRepository
