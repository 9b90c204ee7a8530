// Stand-in for the Firebase Analytics Kotlin extension (com.google.firebase.analytics.ktx), for
// tests and runs: one in-memory FirebaseAnalytics for the whole process.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared
