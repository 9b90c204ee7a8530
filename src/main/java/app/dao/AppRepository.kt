package app.dao

/**
 * The repository the flows and coroutines of this package take: the same thing as FavoriteRepository.
 */
typealias AppRepository = FavoriteRepository
