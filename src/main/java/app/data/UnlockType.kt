/*
 * Three plain entries with no fields; the install click in SharedScreenLambda branches on them.
 */
package app.data

/**
 * How a mod is unlocked for installing: free, by watching an ad, or with the subscription (or
 * coins).
 */
enum class UnlockType {
    FREE,
    AD,
    PREMIUM,
}
