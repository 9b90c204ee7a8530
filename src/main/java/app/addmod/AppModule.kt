/*
 * Each provide call creates a new object, so a caller that needs a single shared instance must
 * keep the first one it gets.
 */
package app.addmod

import android.content.Context
import androidx.room.Room
import app.preferences.PromoPreferences
import events.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import melon.mods.core.persist.database.MelonModsDatabase

/**
 * The app's DI module: the preferences, the database and the app-wide event bus.
 */
class AppModule {
    fun provideMainPreference(context: Context): PromoPreferences = PromoPreferences(context)

    fun provideGameDatabase(context: Context): MelonModsDatabase =
        Room.databaseBuilder(context, MelonModsDatabase::class.java, "melon_mods.db").build()

    /**
     * Sixteen buffer slots let emitters run ahead of a slow collector before emit suspends; with
     * no replay, events sent while nobody collects are lost.
     */
    fun provideRetryFlow(): MutableSharedFlow<Event> = MutableSharedFlow(extraBufferCapacity = 16)

    companion object {
        /**
         * The state of screens that hold none (success sheet, help): the module itself has no
         * fields, so one instance serves as that empty state.
         */
        val empty = AppModule()
    }
}
