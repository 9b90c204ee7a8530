// Stand-in for the Firebase Remote Config Kotlin extensions (com.google.firebase.remoteconfig.ktx),
// for tests and runs: one in-memory FirebaseRemoteConfig for the whole process.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.shared

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
