// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging),
// for tests and runs: no server, no Firebase project (the real client needs a project's
// configuration, which this repository has none of). The token is a fixed placeholder; topic
// subscriptions succeed at once and are kept in memory for tests to read.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArraySet

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Tasks.forResult(PLACEHOLDER_TOKEN)

    fun subscribeToTopic(topic: String): Task<Void> {
        // Any string is kept; the real client rejects topic names outside its allowed characters
        // and length.
        topics.add(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private const val PLACEHOLDER_TOKEN = "stand-in-messaging-token"
        private val instance = FirebaseMessaging()
        private val topics = CopyOnWriteArraySet<String>()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** For tests: the topics subscribed to so far. */
        @JvmStatic
        fun subscribedTopics(): Set<String> = topics.toSet()
    }
}
