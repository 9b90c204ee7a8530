/*
 * A serializable answer model. Fields with defaults (text, message, finishId) may be missing from
 * the input, and then take those defaults.
 */
package app.model

import kotlinx.serialization.Serializable

/**
 * An answer the player may choose in the dialogs game: label is the button, message what the
 * player says, action what follows.
 */
@Serializable
data class AnswerItem(
    val id: Int,
    val text: String = "",
    val label: String,
    val action: DialogAnswerAction,
    val message: String = "",
    val finishId: Int? = null,
)

/**
 * Encoded by constant name, so an action name outside these three fails decoding.
 */
@Serializable
enum class DialogAnswerAction { SHOW_DIALOG, LEVEL_FINISH, WIN }
