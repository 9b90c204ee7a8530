// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging),
// for tests and runs: no server, no Firebase project (the real client needs a project's
// configuration, which this repository has none of). The token is a fixed placeholder and topic
// subscriptions succeed at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Tasks.forResult(PLACEHOLDER_TOKEN)

    fun subscribeToTopic(topic: String): Task<Void> = Tasks.forResult(null)

    companion object {
        private const val PLACEHOLDER_TOKEN = "stand-in-messaging-token"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
