package app.main

import android.net.Uri

// Lambda, передающая URI в обработчик.
class UriHandlerLambda(
    private val checkDeposits: Uri,
    private val logout: (Uri) -> Unit
) {
    /**
     * Hands the stored Uri to the callback on every call.
     */
    suspend operator fun invoke() {
        logout(checkDeposits)
    }
}
