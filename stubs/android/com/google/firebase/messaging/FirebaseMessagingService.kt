// Stand-in for Firebase Cloud Messaging's service base class
// (com.google.firebase.messaging.FirebaseMessagingService), for tests and runs: a plain Service
// that nothing binds to; a test may call onNewToken itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {
    }
}
