/*
 * Flow-builder body for the guess game: reaches the use case's repository, fetches through its
 * mainApi and hands on the single result.
 */
package app.dao

import app.data.AppDatabase
import app.data.GuessGameResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one getGuessGame() result; the cast requires an AppDatabase-backed holder.
 */
suspend fun FlowCollector<GuessGameResponse>.collectGuessGame(
    repository1: GuessGameUseCase
) {
    val database = repository1.repository as AppDatabase
    emit(database.mainApi.getGuessGame())
}
