package app.update

/**
 * In-memory cache of the stories list (StoriesCache).
 */
interface StoriesStorage
