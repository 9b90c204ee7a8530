/*
 * A function object that applies one of a fixed set of updates, chosen by an integer kind, to a
 * state or value passed as Any?. invoke casts the argument to the type that kind expects and
 * either copies it inline or hands it to a private helper. Each helper switches on kind again to
 * pick the field to change. Callers use the shared companion instances, which hold nothing but
 * kind, so they can be reused anywhere.
 */
package app.main

import android.os.Environment
import bottombar.RequestScreenState
import app.data.ItemsResponseEntity
import app.data.Reaction
import app.purchase.SubscriptionProduct
import app.search.ui.SearchScreenState
import app.subscription.InAppState
import java.io.File

class StateReducer(private val kind: Int) : (Any?) -> Any? {

    /**
     * Every cast throws ClassCastException when the argument is not the expected type, for example
     * dislikeSet applied to a ModsListScreenState. Kinds 18 and 26 return null, and kinds 21, 24
     * and 25 only check the type and return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val argument = p1
        return when (kind) {
            // Kinds 0 to 9 all take this path, and reduceMainState reads kind again to choose the
            // field.
            0 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            1 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            2 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            3 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            4 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            5 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            6 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            7 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            8 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            9 -> {
                argument as ModScreenState
                reduceMainState(argument)
            }
            // Kinds 10 to 12 change the click counter or the ad timestamp of the list state.
            10 -> {
                argument as ModsListScreenState
                reduceCounter(argument)
            }
            11 -> {
                argument as ModsListScreenState
                reduceCounter(argument)
            }
            12 -> {
                argument as ModsListScreenState
                reduceCounter(argument)
            }
            13 -> {
                argument as UpdaterState
                reduceFlag(argument)
            }
            14 -> {
                argument as UpdaterState
                reduceFlag(argument)
            }
            15 -> {
                argument as UpdaterState
                reduceFlag(argument)
            }
            16 -> {
                argument as UpdaterState
                reduceFlag(argument)
            }
            17 -> {
                // Returns a copy with isChecked set, and the product passed in keeps its old
                // value.
                val subscriptionProduct = argument as SubscriptionProduct
                subscriptionProduct.copy(isChecked = true)
            }
            18 -> {
                null
            }
            19 -> {
                val current = argument as InAppState
                current.copy(isLoading = false)
            }
            20 -> {
                (argument as Number).toInt()
            }
            21 -> {
                argument as String
                Unit
            }
            22 -> {
                argument as RequestScreenState
                reduceWidget(argument)
            }
            23 -> {
                argument as RequestScreenState
                reduceWidget(argument)
            }
            24 -> {
                argument as String
                Unit
            }
            25 -> {
                argument as ItemsResponseEntity
                Unit
            }
            26 -> {
                null
            }
            27 -> {
                argument as SearchScreenState
                // Only the query text is cleared, and the other search fields keep their values.
                argument.copy(query = "")
            }
            else -> {
                (argument as Number).toInt()
                // Kind 28 and any unknown kind end here. A non-number argument throws, and
                // otherwise the result is Unit.
                Unit
            }
        }
    }

    companion object {
        /**
         * By the code, markLoaded (6) and setError (8) both set isError and clearLoaded (7) clears
         * it. setFlagTrue (3) sets isLoaded and resetAll (4) clears it. clearFlags (2) hides the
         * bars. markIdle (9) clears the error, downloading and installing flags together.
         */
        val dislikeSet = StateReducer(0)
        val checkDataFolder = StateReducer(1)
        val clearFlags = StateReducer(2)
        val setFlagTrue = StateReducer(3)
        val resetAll = StateReducer(4)
        val markBusy = StateReducer(5)
        val markLoaded = StateReducer(6)
        val clearLoaded = StateReducer(7)
        val setError = StateReducer(8)
        val markIdle = StateReducer(9)
        /**
         * incrementCounter and incrementCounterDefault both add one to itemsClickCount. stampTime
         * stores the current wall-clock time in adShownTime.
         */
        val incrementCounter = StateReducer(10)
        val stampTime = StateReducer(11)
        val incrementCounterDefault = StateReducer(12)
        /**
         * clearSubset and clearLoading both set showUpdateAlert to false, setLoadingTrue sets it
         * to true, and resetFlag drops appUpdateInfo.
         */
        val clearSubset = StateReducer(13)
        val clearLoading = StateReducer(14)
        val setLoadingTrue = StateReducer(15)
        val resetFlag = StateReducer(16)
        val markRecomposed = StateReducer(17)
        val noopFirst = StateReducer(18)
        /**
         * clearAlert turns off isLoading on InAppState. setPromoFilter and setPromoFilterAlt do
         * the same on RequestScreenState.
         */
        val clearAlert = StateReducer(19)
        val toIntValue = StateReducer(20)
        val logKeyFirst = StateReducer(21)
        val setPromoFilter = StateReducer(22)
        val setPromoFilterAlt = StateReducer(23)
        val logKeySecond = StateReducer(24)
        val onEntry = StateReducer(25)
        val noopSecond = StateReducer(26)
        val clearQuery = StateReducer(27)
        val noopThird = StateReducer(28)
    }

    /**
     * Only kinds 10 to 12 reach this, so the else branch serves kind 12 and acts like kind 10:
     * itemsClickCount 3 becomes 4.
     */
    private fun reduceCounter(s: ModsListScreenState): ModsListScreenState {
        return when (kind) {
            10 -> s.copy(
                itemsClickCount = s.itemsClickCount + 1
            )
            11 -> s.copy(
                adShownTime = System.currentTimeMillis()
            )
            else -> s.copy(
                itemsClickCount = s.itemsClickCount + 1
            )
        }
    }

    /**
     * Kinds 13 and 14 both clear showUpdateAlert and 15 sets it. Kind 16, and any other kind,
     * clears appUpdateInfo.
     */
    private fun reduceFlag(state: UpdaterState): UpdaterState {
        return when (kind) {
            13 -> state.copy(showUpdateAlert = false)
            14 -> state.copy(showUpdateAlert = false)
            15 -> state.copy(showUpdateAlert = true)
            else -> state.copy(appUpdateInfo = null)
        }
    }

    /**
     * Only kinds 0 to 9 reach this, so kind 9 is the one that takes the else branch. Each branch
     * returns a copy and leaves the state passed in unchanged.
     */
    private fun reduceMainState(g: ModScreenState): ModScreenState {
        return when (kind) {
            0 -> g.copy(reaction = Reaction.DISLIKED)
            // Checks the folder on disk every time this runs, so the flag reflects storage at that
            // moment. The check does file I/O on the caller's thread.
            // The game's data folder stands for the game being installed.
            1 -> g.copy(
                isGameInstalled = File(
                    Environment.getExternalStorageDirectory(),
                    "Android/data/com.studio27.MelonPlayground"
                ).exists()
            )
            2 -> g.copy(isShowBars = false)
            3 -> g.copy(isLoaded = true)
            4 -> g.copy(isLoaded = false)
            5 -> g.copy(isLoading = true)
            6 -> g.copy(isError = true)
            7 -> g.copy(isError = false)
            8 -> g.copy(isError = true)
            else -> g.copy(isError = false, isDownloading = false, isInstalling = false)
        }
    }

    /**
     * kind is not read here, which is why kinds 22 and 23 give the same result.
     */
    private fun reduceWidget(f: RequestScreenState): RequestScreenState {
        return f.copy(isLoading = false)
    }
}
