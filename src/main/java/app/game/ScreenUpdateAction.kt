/*
 * Many small, unrelated actions are packed behind one integer index, and each one is exposed as a
 * named instance in the companion object. invoke takes an untyped value, casts it to the type its
 * index expects and routes it to a typed helper: game screen reducers for 0–2, disclaimer counter
 * updates for 3–4, ad error recording for 5–6, categories flag reducers for 10–22, and fixed
 * results or type checks for the rest. A value of any other type throws ClassCastException.
 */
package app.game

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.data.ItemsResponseEntity
import app.dao.ModType
import app.main.AdsHelper
import app.main.CategoriesScreenState
import app.permission.PermissionOutcome
import com.cleversolutions.ads.android.CASBannerView
import disclaimer.DisclaimerScreenState
import melon.mods.MelonModsApplication

/**
 * The index fixes the behaviour for the life of the instance. The typed helpers also branch on it,
 * so calling a helper on an index from another group falls into that helper's else branch; for
 * example, updateState on index 10 sets shouldUpdateLives.
 */
internal class ScreenUpdateAction(private val index: Int) : (Any?) -> Any? {
    /**
     * Returns the new state for reducer indices, a CASBannerView for 7, a GridItemSpan for 9, and
     * Unit otherwise.
     */
    override operator fun invoke(value: Any?): Any? = when (index) {
        // Indices 0–2 share one helper, and updateState picks the change by index.
        0 -> updateState(value as GameScreenState)
        1 -> updateState(value as GameScreenState)
        2 -> updateState(value as GameScreenState)
        // Index 3 resets the click count to 0 and index 4 adds one; both pass false and 1 as the
        // other copy arguments.
        3 -> updateCounter(value as DisclaimerScreenState)
        4 -> updateCounter(value as DisclaimerScreenState)
        // The String overload only sets AdsHelper.lastError for indices 5 and 6; the other String
        // indices return Unit with no effect.
        5 -> invoke(value as String)
        6 -> invoke(value as String)
        7 -> {
            val context = value as Context
            // The application object must be a MelonModsApplication or the cast throws; the banner
            // is built with the result of its createAdManager.
            val adBannerView = context.applicationContext as MelonModsApplication
            CASBannerView(context, adBannerView.createAdManager())
        }
        8 -> {
            // Only checks the type; the outcome is discarded.
            value as PermissionOutcome
            Unit
        }
        // A fixed span of two grid cells; the value is not read.
        9 -> GridItemSpan(2)
        // Indices 10–22 each set or clear one or two fields on the categories state.
        10 -> updateFlags(value as CategoriesScreenState)
        11 -> updateFlags(value as CategoriesScreenState)
        12 -> updateFlags(value as CategoriesScreenState)
        13 -> updateFlags(value as CategoriesScreenState)
        14 -> updateFlags(value as CategoriesScreenState)
        15 -> updateFlags(value as CategoriesScreenState)
        16 -> updateFlags(value as CategoriesScreenState)
        17 -> updateFlags(value as CategoriesScreenState)
        18 -> updateFlags(value as CategoriesScreenState)
        19 -> updateFlags(value as CategoriesScreenState)
        20 -> updateFlags(value as CategoriesScreenState)
        21 -> updateFlags(value as CategoriesScreenState)
        22 -> updateFlags(value as CategoriesScreenState)
        23 -> invoke(value as String)
        24 -> {
            // Only checks the type, like 8 and 26.
            value as Int
            Unit
        }
        25 -> invoke(value as String)
        26 -> {
            value as ItemsResponseEntity
            Unit
        }
        27 -> invoke(value as String)
        28 -> invoke(value as String)
        else -> {
            value as ModType
            Unit
        }
    }

    fun updateState(state: GameScreenState): GameScreenState {
        return when (index) {
            0 -> state.copy(showGameOverMenu = true)
            // The success alert is hidden in the same copy that opens the ad-coins menu, so this
            // step never leaves both shown.
            1 -> state.copy(showSuccessPaymentAlert = false, showAdCoinsMenu = true)
            else -> state.copy(shouldUpdateLives = true)
        }
    }

    fun updateCounter(state: DisclaimerScreenState): DisclaimerScreenState {
        return when (index) {
            3 -> DisclaimerScreenState.copy(state, false, 0, 1)
            else -> DisclaimerScreenState.copy(state, false, state.clicks + 1, 1)
        }
    }

    /**
     * The two prefixes differ only in capitalisation; for example, "timeout" is stored as "reason:
     * timeout" for index 5 or "Reason: timeout" for index 6.
     */
    operator fun invoke(reason: String) {
        when (index) {
            5 -> AdsHelper.lastError = "reason: $reason"
            6 -> AdsHelper.lastError = "Reason: $reason"
            else -> Unit
        }
    }

    fun updateFlags(state: CategoriesScreenState): CategoriesScreenState {
        return when (index) {
            10 -> state.copy(isLoading = true, error = null)
            11 -> state.copy(showBonusCloseAlert = true)
            12 -> state.copy(showBonusCloseAlert = false)
            13 -> state.copy(showBonusMenu = false, showBonusCloseAlert = false)
            14 -> state.copy(showSuccessPaymentAlert = true)
            15 -> state.copy(showBonusMenu = false)
            // Each call adds one retry, so a count of 2 becomes 3.
            16 -> state.copy(imageRetryCount = state.imageRetryCount + 1)
            // Indices 17 and 18 stamp the wall-clock time in milliseconds since the epoch, and
            // index 19 resets the game timer to 0.
            17 -> state.copy(launchSandboxGameTime = System.currentTimeMillis())
            18 -> state.copy(launchGameTimer = System.currentTimeMillis())
            19 -> state.copy(launchGameTimer = 0)
            20 -> state.copy(showSuccessPaymentAlert = false)
            21 -> state.copy(showUninstallDialog = true)
            else -> state.copy(showUninstallDialog = false)
        }
    }

    /**
     * Shared instances, each holding a fixed index, let callers use a name instead of a raw
     * number; indices 23–29 only type-check their input.
     */
    companion object {
        val gameOverMenuOpened: ScreenUpdateAction = ScreenUpdateAction(0)
        val adCoinsMenuOpened: ScreenUpdateAction = ScreenUpdateAction(1)
        val livesChanged: ScreenUpdateAction = ScreenUpdateAction(2)
        val resetCounter: ScreenUpdateAction = ScreenUpdateAction(3)
        val incrementCounter: ScreenUpdateAction = ScreenUpdateAction(4)
        val setReasonLower: ScreenUpdateAction = ScreenUpdateAction(5)
        val setReasonUpper: ScreenUpdateAction = ScreenUpdateAction(6)
        val createBannerView: ScreenUpdateAction = ScreenUpdateAction(7)
        val consumeEvent: ScreenUpdateAction = ScreenUpdateAction(8)
        val fullRowSpan: ScreenUpdateAction = ScreenUpdateAction(9)
        val setLoading: ScreenUpdateAction = ScreenUpdateAction(10)
        val bonusCloseAlertShown: ScreenUpdateAction = ScreenUpdateAction(11)
        val bonusCloseAlertHidden: ScreenUpdateAction = ScreenUpdateAction(12)
        val bonusMenuClosed: ScreenUpdateAction = ScreenUpdateAction(13)
        val successPaymentAlertShown: ScreenUpdateAction = ScreenUpdateAction(14)
        val bonusMenuHidden: ScreenUpdateAction = ScreenUpdateAction(15)
        val incrementRetry: ScreenUpdateAction = ScreenUpdateAction(16)
        val sandboxLaunchTimeSet: ScreenUpdateAction = ScreenUpdateAction(17)
        val gameLaunchTimerStarted: ScreenUpdateAction = ScreenUpdateAction(18)
        val gameLaunchTimerCleared: ScreenUpdateAction = ScreenUpdateAction(19)
        val successPaymentAlertHidden: ScreenUpdateAction = ScreenUpdateAction(20)
        val uninstallDialogShown: ScreenUpdateAction = ScreenUpdateAction(21)
        val uninstallDialogHidden: ScreenUpdateAction = ScreenUpdateAction(22)
        val ignoreMessage: ScreenUpdateAction = ScreenUpdateAction(23)
        val ignoreCount: ScreenUpdateAction = ScreenUpdateAction(24)
        val ignoreLog: ScreenUpdateAction = ScreenUpdateAction(25)
        val ignoreResult: ScreenUpdateAction = ScreenUpdateAction(26)
        val ignoreError: ScreenUpdateAction = ScreenUpdateAction(27)
        val ignoreWarning: ScreenUpdateAction = ScreenUpdateAction(28)
        val ignoreAction: ScreenUpdateAction = ScreenUpdateAction(29)

        /**
         * Ad load failure callbacks: each records the reason as the ad error.
         */
        val interstitialCallback: (String?) -> Unit = { setReasonLower(it.toString()) }
        /**
         * it.toString() turns a null reason into the text "null", so the stored error then reads
         * "Reason: null".
         */
        val onInterstitialResult: (String?) -> Unit = { setReasonUpper(it.toString()) }
    }
}
