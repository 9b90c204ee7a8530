/*
 * Holds the immutable state of the dialogs screen: the level list, the completed level ids, the
 * current level's texts and avatars, and the flags that choose which buttons and menus are shown.
 */
package app.dialogs

import app.model.AnswerItem
import app.model.DialogItem

/**
 * The defaults are the state before loading: no levels, levelId -1 and no level available.
 * Reducers change the state only through copy.
 */
data class DialogsScreenState(
    val levels: List<DialogItem> = emptyList(),
    val completed: Set<Int> = mutableSetOf(),
    val levelId: Int = -1,
    val isLevelAvailable: Boolean = false,
    val intro: String = "Сообщения появятся, если выбрать ответ.",
    val name: String = "",
    val answers: List<AnswerItem> = emptyList(),
    val messages: List<String> = emptyList(),
    val avatars: List<String> = emptyList(),
    val botAvatar: String = "",
    val gamerAvatar: String = "",
    val inProgress: Boolean = false,
    val showAnswers: Boolean = true,
    val showNextLevel: Boolean = false,
    val showPrevLevel: Boolean = false,
    val showGameOverMenu: Boolean = false,
    val showWinMenu: Boolean = false,
    val showFinishMenu: Boolean = false,
    val showSuccessPaymentAlert: Boolean = false,
    val winInCoins: Int = 0
) {
    /** The ids of the completed levels, as the screen and the win bookkeeping read them. */
    val completedLevels: Set<Int> get() = completed
}
