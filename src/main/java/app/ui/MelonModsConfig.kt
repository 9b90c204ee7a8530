package app.ui

import kotlin.reflect.KClass

/**
 * The configuration model for [MelonMods].
 *
 * @property ui The configuration model for the user interface.
 * @property parentActivity The class of the parent Activity.
 * @property firebaseAnalyticsEnabled Enable Firebase Analytics.
 */
data class MelonModsConfig(
    val firebaseAnalyticsEnabled: Boolean = true,
    val parentActivity: KClass<*>? = null,
    val ui: MelonModsUiConfig
)
