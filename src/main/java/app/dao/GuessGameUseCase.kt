package app.dao

import app.data.GuessGameResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The guess-game use case.
 * Wraps a ContentRepository so collectGuessGame can reach its database.
 */
class GuessGameUseCase(val repository: ContentRepository) {
    /** Loads the guess game (v3/guess_game.php). */
    operator fun invoke(): Flow<GuessGameResponse> = flow { collectGuessGame(this@GuessGameUseCase) }
}
