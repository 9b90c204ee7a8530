/*
 * Fetches mod categories, mod items, videos, stories and raw files from the remote API.
 * Categories, items and stories are kept in the shared storage objects, so a later call returns
 * the stored value instead of querying the network again. Each cached getter downcasts its storage
 * to a concrete type before reading or writing it.
 */
package app.data

import app.dao.ModFileRepository
import app.dao.ModRepository
import app.preferences.PromoPreferences
import app.story.StoriesCache
import app.story.Story
import app.update.StoriesStorage
import java.io.InputStream
import java.util.Locale

class AppDatabase(
    val mainApi: ModsApi,
    val modsStorage: ModFileRepository,
    val storiesStorage: StoriesStorage,
    val mainPreference: PromoPreferences,
    override val modsDao: ModsDao,
    override val favoritesDao: FavoritesDao,
) : ModRepository {
    
    suspend fun openFileStream(url: String): InputStream {
        // Returns the body of the download as a stream for the caller to read.
        return mainApi.downloadFile(url).byteStream()
    }

    // Served from the in-memory cache once it has been filled
    suspend fun getCategoriesById(): Map<String, CategoryResponseEntity> {
        // modsStorage must be a ModsRepositoryImpl, or this cast throws ClassCastException.
        val storage = modsStorage as ModsRepositoryImpl
        // An empty map counts as not yet loaded, so an empty API result is requested again on the
        // next call.
        if (storage.categories.value.isNotEmpty()) {
            return storage.categories.value
        }

        // The language code of the default locale, for example "en", picks the language of the
        // categories; associateBy keeps the last entry when ids repeat.
        val locale = Locale.getDefault().language
        val items = mainApi.getCategories(locale).categories
            .associateBy { it.id }

        storage.categories.value = items
        return storage.categories.value
    }

    suspend fun getModList(): List<ItemsResponseEntity> {
        val storage = modsStorage as ModsRepositoryImpl
        // As with categories, an empty cached list triggers a fresh request.
        if (storage.items.isNotEmpty()) {
            return storage.items
        }

        val locale = Locale.getDefault().language
        // The preference flag selects which item endpoint is queried
        val items = if (!mainPreference.isEnabled()) {
            mainApi.getItems(locale).items
        } else {
            mainApi.getUnhiddenItems(locale).items
        }

        storage.items = items
        return storage.items
    }

    suspend fun getVideos() = mainApi.getVideos().videos

    suspend fun getStories(): List<Story> {
        // storiesStorage must be a StoriesCache, or this cast throws ClassCastException.
        val storage = storiesStorage as StoriesCache
        // An empty stories list is treated as not loaded, so it is fetched again.
        if (storage.state.value.isNotEmpty()) {
            return storage.state.value
        }

        storage.state.value = mainApi.getStories()
        return storage.state.value
    }
}
