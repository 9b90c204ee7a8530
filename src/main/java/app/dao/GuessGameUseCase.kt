package app.dao

import app.data.GuessGameResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The guess-game use case.
 * Wraps a ContentRepository so collectMods can reach its database.
 */
class RepositoryHolder2(val repository: ContentRepository) {
    /** Loads the guess game (v3/guess_game.php). */
    operator fun invoke(): Flow<GuessGameResponse> = flow { collectMods(this@RepositoryHolder2) }
}

/** The guess-game use case. */
typealias RepositoryUseCase = RepositoryHolder2

/** The guess-game use case, as the guess game names it. */
typealias GameInfoUseCase = RepositoryHolder2
