// Stand-in for the Firebase Kotlin entry point (com.google.firebase.ktx.Firebase), for tests and
// runs: Maven Central serves no build of it that fits the other Firebase parts used here. It is
// only the receiver of the `Firebase.analytics` and `Firebase.remoteConfig` extensions.
package com.google.firebase.ktx

object Firebase
