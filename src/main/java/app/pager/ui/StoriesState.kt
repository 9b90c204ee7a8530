package app.pager.ui

import app.story.Story

/**
 * Состояние экрана просмотра историй.
 *
 * @property stories Список историй для отображения.
 */
data class StoriesState(
    val stories: List<Story> = listOf(),
)
