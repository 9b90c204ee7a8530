/*
 * Returns a copy of a screen state with an integer applied, where mode picks the target. Mode 0
 * shows the categories bonus menu with that amount, 1 sets the categories coins, 2 sets the mod
 * screen coins, and 3 sets the in-app coins. Any other mode shows the in-app payment success alert
 * with that ad reward.
 */
package app.main

import app.subscription.InAppState

internal class UiStateUpdater(
    private val value: Int,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(state: Any): Any {
        return when (mode) {
            0, 1 -> updateModsState(state as CategoriesScreenState)
            2 -> (state as ModScreenState).copy(coins = value)
            else -> updateDownloadState(state as InAppState)
        }
    }

    private fun updateModsState(state: CategoriesScreenState): CategoriesScreenState {
        return if (mode == 0) {
            state.copy(
                showBonusMenu = true,
                bonusAmount = value
            )
        } else {
            state.copy(
                coins = value
            )
        }
    }

    private fun updateDownloadState(state: InAppState): InAppState {
        return if (mode == 3) {
            state.copy(
                coins = value
            )
        } else {
            state.copy(
                showSuccessPaymentAlert = true,
                adRewardInCoins = value
            )
        }
    }
}
