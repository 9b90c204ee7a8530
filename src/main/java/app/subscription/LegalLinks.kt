/*
 * Holds the two legal-page addresses that SubscriptionScreen opens through the URI handler.
 */
package app.subscription

/** The legal pages the subscription screen links to. */
object LegalLinks {
    const val PRIVACY_POLICY_URL = "http://legal.example/Policy.html"
    const val END_USER_LICENSE_AGREEMENT_URL = "https://legal.example/terms.html"
}
