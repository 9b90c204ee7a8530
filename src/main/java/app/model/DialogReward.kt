package app.model

import kotlinx.serialization.Serializable

/**
 * A reply of the bot in the dialogs game, with the answers the player may choose next.
 */
@Serializable
data class DialogReward(
    val id: Int,
    val value: Int = 0,
    val message: String = "",
    val answers: List<AnswerItem> = emptyList(),
)
