/*
 * Checks the app's dependency graph on the real application set up by the Phone rule. Every class
 * in the view-model factory's providers map is created through the factory and is an instance of
 * that class. Three assisted holders resolve by name. Preferences written through PromoPreferences
 * read back from its data store.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import app.files.readPreference
import melon.mods.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The DI graph on the real Application: every view model of its map and every holder is created through the app's factory. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    @get:Rule val phone = Phone()

    @Test
    fun everyViewModelOfTheMapIsCreated() {
        val factory = Injector.getRepository().viewModelFactory
        // providers is private, so it is read by reflection.
        @Suppress("UNCHECKED_CAST")
        val map = ViewModelFactory::class.java.getDeclaredField("providers")
            .apply { isAccessible = true }.get(factory) as Map<Class<*>, Provider<ViewModel>>
        // The count is pinned at 20, so adding or removing a view-model binding breaks this test.
        assertEquals(20, map.size)
        for (modelClass in map.keys) {
            @Suppress("UNCHECKED_CAST")
            assertTrue(modelClass.isInstance(factory.create(modelClass as Class<ViewModel>)))
        }
        for (holder in listOf("app.main.CategoriesDependencies", "app.main.ComplaintDependencies", "app.search.ui.ProvidersWrapper")) {
            Injector.getRepository().assistedViewModelFactory(Class.forName(holder))
        }
    }

    @Test
    fun preferenceKeysRoundTripThroughTheAppsDataStore() {
        val preferences = (Injector.getComponent() as AppComponent).promoPreferencesProvider.get() as PromoPreferences
        preferences.putPreference(PreferenceKeys.TOKEN, "push-token")
        // promoIds reads the comma list as numbers, skipping x and the repeated 3, giving {3, 5}.
        preferences.putPreference(PreferenceKeys.promoIds, "3,x,5,3")
        assertEquals("push-token", preferences.dataStore.readPreference(PreferenceKeys.TOKEN))
        assertEquals(setOf(3, 5), preferences.promoIds)
    }
}
