/*
 * The serializable root of the dialogs-game payload. levels and avatarSet must be present, while
 * both avatar lists default to empty when they are absent.
 */
package app.model

import kotlinx.serialization.Serializable

/**
 * The dialogs game: its levels and the avatars of the bot and the player.
 */
@Serializable
data class DialogsGameResponse(
    val levels: List<DialogItem>,
    val avatarSet: AvatarSet,
)

@Serializable
data class AvatarSet(
    val avatars: List<String> = emptyList(),
    val gamerAvatars: List<String> = emptyList(),
)
