package app.dao

/**
 * The repository the use cases hold: the same thing as ModRepository (AppDatabase).
 */
typealias ContentRepository = ModRepository
