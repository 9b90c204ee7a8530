/*
 * Holds a single PromoPreferences instance as mainPreference.
 */
package app.dao

import app.preferences.PromoPreferences

class PreferenceHolder(val mainPreference: PromoPreferences)
