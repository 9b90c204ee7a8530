package app.dao

import app.model.DialogsGameResponse
import kotlinx.coroutines.flow.Flow

/**
 * The dialogs-game use case.
 * DialogsGameFlow casts this repository to AppDatabase, so any other implementation fails there.
 */
class DialogsGameUseCase(val repository: ContentRepository) {
    /** Loads the dialogs game in the device language (v3/dialogs_game.php). */
    fun dialogsUseCase(): Flow<DialogsGameResponse> = DialogsGameFlow(this)
}
