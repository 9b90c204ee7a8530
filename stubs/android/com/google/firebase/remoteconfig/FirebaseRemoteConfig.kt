// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), for tests and runs.
// There is no server: fetchAndActivate reads the published values from the template file (the
// console's JSON shape: parameters -> key -> defaultValue -> value) that the system property
// firebase.remoteconfig.template names, as the start command does; without it a key has a remote
// value only after a test sets it through FirebaseRemoteConfig.setRemoteValues. Any other key
// reads as "" / false / 0 with the static source. fetchAndActivate completes at once.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig internal constructor() {

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> {
        val template = System.getProperty(TEMPLATE_PROPERTY) ?: return Tasks.forResult(false)
        // "{base}" in a value is the stub backend's address, as the server's own data writes it.
        val base = System.getProperty("melon.mods.baseUrl").orEmpty().trimEnd('/')
        val parameters = JSONObject(File(template).readText().replace("{base}", base)).getJSONObject("parameters")
        setRemoteValues(parameters.keys().asSequence().associateWith {
            parameters.getJSONObject(it).getJSONObject("defaultValue").getString("value")
        })
        // This answers true on every template read, even when nothing changed; the real call
        // answers false when no newly fetched values were activated.
        return Tasks.forResult(true)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue {
        val source = if (values.containsKey(key)) VALUE_SOURCE_REMOTE else VALUE_SOURCE_STATIC
        // The value carries only its source; the real value can also be read as text, number or
        // boolean, and it reports a default source once defaults are set.
        return object : FirebaseRemoteConfigValue {
            override val source: Int = source
        }
    }

    fun getString(key: String): String = values[key] ?: ""

    /** "true", "1", "yes", "y", "on", "t" (any case) read as true; anything else as false. */
    fun getBoolean(key: String): Boolean = values[key]?.trim()?.lowercase() in TRUE_STRINGS

    fun getLong(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2

        private val TRUE_STRINGS = setOf("true", "1", "yes", "y", "on", "t")

        /** The system property naming the published template file. */
        const val TEMPLATE_PROPERTY = "firebase.remoteconfig.template"

        internal val shared = FirebaseRemoteConfig()

        @Volatile
        private var values: Map<String, String> = emptyMap()

        /** For tests and runs: replaces every remote value (key as the app reads it, value as text). */
        @JvmStatic
        fun setRemoteValues(remoteValues: Map<String, String>) {
            values = remoteValues.toMap()
        }
    }
}

interface FirebaseRemoteConfigValue {
    val source: Int
}

/** Accepted and ignored: with no server there is nothing to throttle. */
class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 0L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
