package app.dao

import app.data.AppDatabase
import app.story.Story
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The stories use case (v2/stories.php, cached in StoriesCache).
 */
class StoriesUseCase(val repository: ContentRepository) {
    /** The stories, from the cache once loaded. */
    suspend operator fun invoke(): List<Story> = (repository as AppDatabase).getStories()

    /** The stories as a one-shot flow. */
    fun load(): Flow<List<Story>> = flow { emit(invoke()) }
}
