/*
 * Opens one of two legal pages through the UriHandler: index 0 opens the policy, and any other
 * index opens the terms.
 */
package app.subscription

import androidx.compose.ui.platform.UriHandler

private class LegalLinkAction(
    private val uriHandler: UriHandler,
    private val linkIndex: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (linkIndex) {
            0 -> uriHandler.openUri("http://legal.example/Policy.html")
            else -> uriHandler.openUri("https://legal.example/terms.html")
        }
    }
}
