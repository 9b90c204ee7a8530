package melon.mods.feature.main.domain

import app.dao.SaveTokenLambda
import com.google.firebase.messaging.FirebaseMessagingService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class MelonModsFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Receives FCM token refreshes. The log line leaves out the token itself.
     * The new token is stored.
     */
    override fun onNewToken(token: String) {
        Timber.d("Refreshed FCM token")
        CoroutineScope(Dispatchers.IO).launch { SaveTokenLambda(token)() }
    }
}
