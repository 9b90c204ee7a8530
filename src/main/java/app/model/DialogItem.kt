package app.model

import kotlinx.serialization.Serializable

/**
 * A level of the dialogs game. Levels are shown in sortKey order; rewards are the bot's replies
 * (the first is picked by rewardId), finishes the replies that end the level.
 */
@Serializable
data class DialogItem(
    val id: Int,
    val name: String,
    val intro: String,
    val isPremium: Boolean = false,
    val rewardId: Int? = null,
    val sortKey: Int? = null,
    val rewards: List<DialogReward> = emptyList(),
    val finishes: List<DialogReward> = emptyList(),
)
