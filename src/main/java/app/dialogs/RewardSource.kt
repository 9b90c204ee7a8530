package app.dialogs

/**
 * Why an ad is shown in the dialogs game: START for free tries after a lost level, COINS for the
 * extra win coins.
 */
enum class RewardSource { START, COINS }
