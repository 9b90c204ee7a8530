// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), for tests and runs.
// There is no server: a key has a remote value only after a test or a run sets it through
// FirebaseRemoteConfig.setRemoteValues; any other key reads as "" / false / 0 with the static
// source. fetchAndActivate completes at once.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun getValue(key: String): FirebaseRemoteConfigValue {
        val source = if (values.containsKey(key)) VALUE_SOURCE_REMOTE else VALUE_SOURCE_STATIC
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
