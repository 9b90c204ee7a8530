/*
 * Keeps a points balance in preferences and mirrors it into the points flow; adding and redeeming
 * reread the stored value first.
 */
package app.purchase

import app.compose.ActionLambda
import app.files.PreferenceReader
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import app.ui.compose.logFormatted
import events.ActionHost
import melon.mods.R
import kotlinx.coroutines.flow.MutableStateFlow

class PointsStore(private val mainPreference: PromoPreferences) {
    val points = MutableStateFlow(0)
    fun addPoints(value: Int) {
        // A negative value subtracts: stored 10 plus -4 writes 6.
        val newPoints = loadPoints() + value
        mainPreference.putPreference(PreferenceKeys.points, newPoints)
        points.value = newPoints
    }

    fun loadPoints(): Int {
        val pointsPref = PreferenceReader.readPreference(mainPreference.dataStore, PreferenceKeys.points)
        val points = pointsPref ?: 0
        this.points.value = points
        return points
    }

    fun redeemPoints(
        eventsDispatcher: ActionHost,
        value: Int,
        callback: ActionLambda,
    ) {
        var result = false
        // An equal balance is enough, so redeeming 5 from 5 leaves 0; otherwise the callback is
        // skipped and a failure message is logged.
        if (loadPoints() >= value) {
            addPoints(-value)
            result = true
        }
        if (result) {
            callback()
        } else {
            eventsDispatcher.logFormatted(R.string.unable_to_redeem)
        }
    }

}

/** The coin wallet, as the guess game names it. */
typealias CoinsDelegate = PointsStore
