/*
 * Stores the given token under PreferenceKeys.TOKEN. It fetches PromoPreferences from the injected
 * app component's provider, wraps it in a PreferenceHolder, checks that the holder is non-null,
 * and writes the token through its mainPreference.
 */
package app.dao

import app.di.AppComponent
import app.di.Injector
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import dagger.internal.Preconditions

class SaveTokenLambda(
    private val token: String
) {
    suspend operator fun invoke() {
        val appComponent = Injector.getComponent() as AppComponent
        val preferences = appComponent.promoPreferencesProvider
            .get() as PromoPreferences
        Preconditions.checkNotNullFromProvides(PreferenceHolder(preferences))
            .mainPreference.putPreference(
                PreferenceKeys.TOKEN,
                token
            )
    }
}
