/*
 * Entry order fixes each constant's ordinal; the entries carry no data.
 */
package ads

/**
 * Which ad the remote config asks for before a new game: none, an interstitial or a rewarded ad.
 */
enum class NewGameAdType {
    NONE,
    INTERSTITIAL,
    REWARDED,
}
