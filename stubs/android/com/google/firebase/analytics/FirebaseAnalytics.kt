// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), for tests and
// runs. Nothing is sent anywhere: each logged event is kept in memory, in call order, and a test
// reads it through loggedEvents().
package com.google.firebase.analytics

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics internal constructor() {

    /** Records the event; the params are copied, so later changes to the caller's Bundle don't show. */
    fun logEvent(name: String, params: Bundle?) {
        // Any name is kept as given; the real client checks event names for length, characters and
        // reserved prefixes and drops events that fail.
        events.add(name to params?.let { Bundle(it) })
    }

    /** Event names the app logs. */
    object Event {
        const val PURCHASE = "purchase"
        const val SCREEN_VIEW = "screen_view"
    }

    /** Parameter names the app logs. */
    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
        const val TRANSACTION_ID = "transaction_id"
        const val VALUE = "value"
        const val VIRTUAL_CURRENCY_NAME = "virtual_currency_name"
    }

    companion object {
        internal val shared = FirebaseAnalytics()
        private val events = CopyOnWriteArrayList<Pair<String, Bundle?>>()

        /** For tests: the events logged so far, as (name, params), oldest first. */
        @JvmStatic
        fun loggedEvents(): List<Pair<String, Bundle?>> = events.toList()

        /** For tests: forgets the logged events. */
        @JvmStatic
        fun clearLoggedEvents() = events.clear()
    }
}
