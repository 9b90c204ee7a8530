/*
 * Packs many small callbacks into one function type, with the action picked by an integer kind
 * fixed at construction. invoke sends each kind to one of several actions: a copy of the
 * permission state, navigation option setup, a fade transition, a mod manager reset or a copy of
 * the mod screen state. Each caller must pass the value type its kind expects, because the casts
 * throw otherwise. The only instances are the companion's fields, and some of them share a kind,
 * so they behave alike.
 */
package app.main

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavOptionsBuilder
import billing.CoinAmount
import app.ui.compose.checkChildRoute
import app.ui.compose.setupSingleTopRestore
import kotlin.collections.emptyList

class NavigationLambda private constructor(
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kind 0 returns Unit for any value, null included; every kind above 16 goes to the mod screen
     * branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> Unit
        in 1..9 -> updateUiState(value as PermissionUiState)
        10, 11, 12 -> navigateTo(value as NavOptionsBuilder)
        13 -> navigateTo(value as NavOptionsBuilder)
        // The value is ignored; this fade in and the fade out below both last 350 ms.
        14 -> fadeIn(animationSpec = tween(durationMillis = 350))
        15 -> fadeOut(animationSpec = tween(durationMillis = 350))
        // Returns a new state with no checked ids and progress 0; all other fields are copied from
        // the given state.
        16 -> (value as ModManagerState).copy(
            checked = emptyList<Int>(),
            progress = 0f
        )
        else -> updateSettingsState(value as ModScreenState)
    }

    /**
     * Only kinds 1 to 9 reach here; kind 9 takes the final branch and hides showPermission, and
     * kinds 6 and 8 give the same copy.
     */
    private fun updateUiState(state: PermissionUiState): PermissionUiState = when (kind) {
        1 -> state.copy(showPermissionDialog = true)
        2 -> state.copy(fromStoragePermission = true)
        3 -> state.copy(fromStoragePermission = false)
        4 -> state.copy(hasFolderPermission = true)
        5 -> state.copy(showPermissionDialog = false)
        6 -> state.copy(hasWritePermission = true)
        7 -> state.copy(showPermission = true)
        8 -> state.copy(hasWritePermission = true)
        else -> state.copy(showPermission = false)
    }

    /**
     * Kinds 24 and 29 reach the final branch.
     * 17–20 and 22–26 close or open the watch-ad / coins menu, 21 is the reward of a watched ad,
     * 27 and 28 close the game-missing and success alerts.
     */
    private fun updateSettingsState(state: ModScreenState): ModScreenState = when (kind) {
        17, 18, 20 -> state.copy(showAdCoinsMenu = false)
        19 -> state.copy(isInstalling = false)
        // Along with closing the menu, this marks that coins are to be spent after the install.
        22 -> state.copy(showAdCoinsMenu = false, shouldSpendCoinsAfterInstall = true)
        23 -> state.copy(showAdCoinsMenu = false, showNotEnoughCoins = true)
        25, 26 -> state.copy(showAdCoinsMenu = true)
        // The amount shown in the alert is taken from CoinAmount.Video at the moment the alert is
        // set.
        21 -> state.copy(showSuccessPaymentAlert = true, adRewardInCoins = CoinAmount.Video.amount)
        27 -> state.copy(showInstallGameDialog = false)
        28 -> state.copy(showSuccessPaymentAlert = false)
        else -> state.copy(showNotEnoughCoins = false)
    }

    /**
     * Only kinds 10 to 13 reach here, and kind 13 is the only one that takes the else branch.
     */
    private fun navigateTo(builder: NavOptionsBuilder): Unit = when (kind) {
        10, 11, 12 -> builder.setupSingleTopRestore(NavRoutes.categoriesRoute)
        else -> {
            // checkChildRoute runs before popUpTo; with no inclusive option set, popUpTo leaves
            // categories on the back stack.
            NavRoutes.checkChildRoute("categories")
            builder.popUpTo("categories")
        }
    }

    companion object {
        @JvmField val ignoreBoolean = NavigationLambda(0)
        @JvmField val setFromSafResult = NavigationLambda(1)
        @JvmField val setFromStoragePermission = NavigationLambda(2)
        @JvmField val clearFromStoragePermission = NavigationLambda(3)
        @JvmField val setFromCasSettings = NavigationLambda(4)
        @JvmField val clearFromSafResult = NavigationLambda(5)
        @JvmField val setScreenSafPermission = NavigationLambda(6)
        @JvmField val setWriteExternalStoragePermission = NavigationLambda(7)
        @JvmField val setScreenSafPermissionAgain = NavigationLambda(8)
        @JvmField val clearWriteExternalStoragePermission = NavigationLambda(9)
        @JvmField val singleTopCategories = NavigationLambda(10)
        @JvmField val singleTopCategoriesAgain = NavigationLambda(11)
        @JvmField val singleTopCategoriesOnceMore = NavigationLambda(12)
        @JvmField val popUpToCategories = NavigationLambda(13)
        @JvmField val fadeInTransition = NavigationLambda(14)
        @JvmField val fadeOutTransition = NavigationLambda(15)
        @JvmField val clearChecked = NavigationLambda(16)
        @JvmField val clearPreDismissSelection = NavigationLambda(17)
        @JvmField val clearPreDismissSelectionAgain = NavigationLambda(18)
        @JvmField val clearBannerDisabled = NavigationLambda(19)
        @JvmField val clearPreDismissSelectionOnceMore = NavigationLambda(20)
        @JvmField val enableVideoBonus = NavigationLambda(21)
        @JvmField val setAutoChecked = NavigationLambda(22)
        @JvmField val setAutoUnchecked = NavigationLambda(23)
        /**
         * Kind 24 has no branch of its own, so it clears showNotEnoughCoins just as kind 29 does.
         */
        @JvmField val clearAutoUnchecked = NavigationLambda(24)
        @JvmField val setPreDismissSelection = NavigationLambda(25)
        @JvmField val setPreDismissSelectionAgain = NavigationLambda(26)
        @JvmField val hideDialog = NavigationLambda(27)
        @JvmField val hideDialogAgain = NavigationLambda(28)
        @JvmField val clearAutoUncheckedAgain = NavigationLambda(29)

        /** The ad of an ad-unlocked mod is needed: the watch-ad / coins menu shows. */
        @JvmField val adLockedUpdate = NavigationLambda(25)
        /** A premium mod is locked: the same menu shows (coins or subscription). */
        @JvmField val lockedUpdate = NavigationLambda(26)
        /** The ad was watched: the success alert shows the video reward. */
        @JvmField val adSuccessUpdate = NavigationLambda(21)
    }
}
