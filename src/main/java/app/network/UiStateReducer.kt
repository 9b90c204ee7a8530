/*
 * Bundles many small one-argument callbacks into one class: each companion instance has a fixed
 * kind from 0 to 29, and invoke casts the argument to the type that kind expects, then configures
 * a builder, converts a value or returns an updated copy of a screen state. Helpers re-read kind,
 * so invoke sends a range of kinds to one helper and the helper picks the exact change.
 */
package app.network

import androidx.compose.material.ModalBottomSheetValue
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.addmod.AddModScreenState
import app.dialogs.DialogsScreenState
import app.game.GameScreenState
import app.preview.GamesUiState
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

// Shared single-argument lambda; `kind` selects which behaviour runs.
class UiStateReducer(
    private val kind: Int,
) : Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * Every kind outside 0–28, including 29 and negatives, falls to the last branch; e.g. kind 29
     * ends in updateSettingsState's else and hides the success payment alert.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Configures a kotlinx.serialization Json builder in place: unknown keys are ignored,
        // output is compact, and coerceInputValues lets invalid input such as null for a
        // non-nullable field fall back to the property default.
        0 -> {
            (p1 as JsonBuilder).apply {
                ignoreUnknownKeys = true
                prettyPrint = false
                coerceInputValues = true
            }
            Unit
        }

        // Truncates toward zero, so 3.9 becomes 3 and -2.7 becomes -2.
        1 -> (p1 as Number).toInt() as Any?

        2 -> setArgumentType(p1 as NavArgumentBuilder) as Any?

        3 -> setArgumentType(p1 as NavArgumentBuilder) as Any?

        4 -> setArgumentType(p1 as NavArgumentBuilder) as Any?

        5 -> {
            (p1 as PopUpToBuilder).apply { saveState = true }
            Unit
        }

        6 -> {
            p1 as NavOptionsBuilder
            Unit
        }

        // Returns false only for HalfExpanded, so a callback using it rejects just that sheet
        // position and accepts Hidden and Expanded.
        7 -> ((p1 as ModalBottomSheetValue) != ModalBottomSheetValue.HalfExpanded) as Any?

        8 -> updateUiState(p1 as AddModScreenState) as Any?

        9 -> updateUiState(p1 as AddModScreenState) as Any?

        10 -> invoke(p1 as String) as Any?

        11 -> invoke(p1 as String) as Any?

        12 -> invoke(p1 as String) as Any?

        13 -> null

        // Kinds 14 and 15 both go to updateListState, which tells them apart by kind.
        14 -> updateListState(p1 as GamesUiState) as Any?

        15 -> updateListState(p1 as GamesUiState) as Any?

        16 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        17 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        18 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        19 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        20 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        21 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        22 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        23 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        24 -> updatePlayerState(p1 as DialogsScreenState) as Any?

        25 -> {
            (p1 as Number).toInt()
            Unit
        }

        // Kinds 26 to 28 and the else branch share updateSettingsState, which again switches on
        // kind.
        26 -> updateSettingsState(p1 as GameScreenState) as Any?

        27 -> updateSettingsState(p1 as GameScreenState) as Any?

        28 -> updateSettingsState(p1 as GameScreenState) as Any?

        else -> updateSettingsState(p1 as GameScreenState) as Any?
    }

    fun invoke(text: String) {
    }

    /**
     * Chooses the navigation argument type from kind: 2 is Boolean, 3 is Int, and 4 or any other
     * kind is String.
     */
    fun setArgumentType(builder: NavArgumentBuilder) {
        when (kind) {
            2 -> builder.type = NavType.BoolType
            3 -> builder.type = NavType.IntType
            else -> builder.type = NavType.StringType
        }
    }

    /**
     * Every kind yields a copy with isLoading false; other fields are kept.
     */
    fun updateUiState(state: AddModScreenState): AddModScreenState = when (kind) {
        8 -> state.copy(isLoading = false)

        else -> state.copy(isLoading = false)
    }

    /**
     * Rebuilds the state around the same items list; the second field gets the current time for
     * kind 14 and 0L for any other kind.
     */
    fun updateListState(state: GamesUiState): GamesUiState = when (kind) {
        14 -> GamesUiState(state.items, System.currentTimeMillis())

        else -> GamesUiState(state.items, 0L)
    }

    /**
     * Each kind changes only the flags it names; 18 to 20 also clear inProgress. On an instance of
     * a kind outside 16–23 this falls to else and hides the win menu.
     */
    fun updatePlayerState(
        state: DialogsScreenState,
    ): DialogsScreenState {
        when (kind) {
            // Kind 16 empties messages and answers and closes all three end-of-game menus, leaving
            // other fields as they were.
            16 -> return state.copy(
                messages = emptyList(),
                answers = emptyList(),
                showFinishMenu = false,
                showWinMenu = false,
                showGameOverMenu = false,
            )
            17 -> return state.copy(showAnswers = false)
            18 -> return state.copy(showSuccessPaymentAlert = true, inProgress = false)
            19 -> return state.copy(showWinMenu = true, inProgress = false)
            20 -> return state.copy(showGameOverMenu = true, inProgress = false)
            21 -> return state.copy(showFinishMenu = true, showSuccessPaymentAlert = false)
            22 -> return state.copy(showWinMenu = true, showSuccessPaymentAlert = false)
            23 -> return state.copy(showSuccessPaymentAlert = true)
            else -> return state.copy(showWinMenu = false)
        }
    }

    fun updateSettingsState(
        state: GameScreenState,
    ): GameScreenState {
        // Kind 26 hides the ad coins menu, 27 the game over menu, 28 returns an unchanged copy,
        // and every other kind hides the success payment alert.
        when (kind) {
            26 -> return state.copy(showAdCoinsMenu = false)
            27 -> return state.copy(showGameOverMenu = false)
            28 -> return state.copy()
            else -> return state.copy(showSuccessPaymentAlert = false)
        }
    }

    /**
     * Each field is one shared instance with a fixed kind; the field name does not choose
     * behaviour, the kind passed to the constructor does.
     */
    companion object {
        @JvmField
        val jsonConfig: UiStateReducer = UiStateReducer(0)

        @JvmField
        val intConverter: UiStateReducer = UiStateReducer(1)

        @JvmField
        val boolArgument: UiStateReducer = UiStateReducer(2)

        @JvmField
        val intArgument: UiStateReducer = UiStateReducer(3)

        @JvmField
        val stringArgument: UiStateReducer = UiStateReducer(4)

        @JvmField
        val popUpToSaveState: UiStateReducer = UiStateReducer(5)

        @JvmField
        val navOptionsEmpty: UiStateReducer = UiStateReducer(6)

        @JvmField
        val notHalfExpanded: UiStateReducer = UiStateReducer(7)

        @JvmField
        val resetUiState: UiStateReducer = UiStateReducer(8)

        @JvmField
        val clearUiState: UiStateReducer = UiStateReducer(9)

        @JvmField
        val ignoreString: UiStateReducer = UiStateReducer(10)

        @JvmField
        val ignoreOtherString: UiStateReducer = UiStateReducer(11)

        @JvmField
        val ignoreThirdString: UiStateReducer = UiStateReducer(12)

        @JvmField
        val nullProducer: UiStateReducer = UiStateReducer(13)

        @JvmField
        val listWithTimestamp: UiStateReducer = UiStateReducer(14)

        @JvmField
        val listReset: UiStateReducer = UiStateReducer(15)

        @JvmField
        val playerStateEmpty: UiStateReducer = UiStateReducer(16)

        @JvmField
        val playerStateCleared: UiStateReducer = UiStateReducer(17)

        @JvmField
        val successPaymentShown: UiStateReducer = UiStateReducer(18)

        @JvmField
        val winMenuShown: UiStateReducer = UiStateReducer(19)

        @JvmField
        val gameOverMenuShown: UiStateReducer = UiStateReducer(20)

        @JvmField
        val finishMenuShown: UiStateReducer = UiStateReducer(21)

        @JvmField
        val winMenuAfterPayment: UiStateReducer = UiStateReducer(22)

        @JvmField
        val successPaymentAlertShown: UiStateReducer = UiStateReducer(23)

        @JvmField
        val winMenuHidden: UiStateReducer = UiStateReducer(24)

        @JvmField
        val intToUnit: UiStateReducer = UiStateReducer(25)

        @JvmField
        val adCoinsMenuHidden: UiStateReducer = UiStateReducer(26)

        @JvmField
        val gameOverMenuReset: UiStateReducer = UiStateReducer(27)

        @JvmField
        val settingsStateUnchanged: UiStateReducer = UiStateReducer(28)

        @JvmField
        val successPaymentAlertHidden: UiStateReducer = UiStateReducer(29)
    }
}
