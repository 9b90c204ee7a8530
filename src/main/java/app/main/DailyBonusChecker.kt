/*
 * For a content result, the work runs in a fixed order: save the revised id, pause, start the
 * collectors, then compare the remote today with the stored last bonus date to pay coins and keep
 * a streak. The last bonus date is written only after that comparison, so a second check on the
 * same day pays nothing. An error result is logged and shown instead.
 */
package app.main

import android.app.Activity
import billing.CoinAmount
import app.files.PreferenceReader
import app.addmod.StateUpdater
import app.addmod.ResultStateUpdater
import app.data.RemoteInfo
import app.ui.compose.sendEvent
import app.preferences.PreferenceKeys
import app.result.Content
import app.result.ErrorResult
import app.result.LoadResult
import app.ui.compose.catchAndStart
import app.ui.compose.errorMessageOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import ru.evvadex.reviser.ReviserLib
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds

/**
 * Handles the categories load result: stores the revised id, starts observing mods and stories
 * and grants the daily bonus.
 */
internal class DailyBonusChecker(
    private val viewModel: CategoriesViewModel,
    private val activity: Activity,
) {
    @Suppress("LongMethod")
    suspend fun check(categoriesResult: LoadResult) {
        // Results other than Content and ErrorResult leave both the state and the preferences
        // untouched.
        when (categoriesResult) {
            is Content -> {
                val vm = viewModel
                // The result value is cast to RemoteInfo here and below; any other value type
                // throws ClassCastException.
                vm.mainPreference.putPreference(
                    PreferenceKeys.revisedId,
                    ReviserLib.revise(activity, (categoriesResult.value as RemoteInfo).id)
                )
                delay(300.milliseconds)
                vm.observeMods(activity)
                // The flow is launched in viewModelScope, so it keeps collecting after check
                // returns and stops only when that scope is cancelled.
                vm.storiesUseCase.load().catchAndStart().onEach { stories ->
                    EventCollectorLambda(vm)(stories)
                }.launchIn(vm.viewModelScope)
                val today = LocalDate.parse((categoriesResult.value as RemoteInfo).today)
                // With no stored date, epoch day 0 is used, so a first run sees a large gap and
                // takes the reset branch.
                val lastBonusDate = PreferenceReader.readPreference(vm.mainPreference.dataStore, PreferenceKeys.lastBonusDate)
                    ?.let { LocalDate.parse(it) } ?: run { LocalDate.fromEpochDays(0) }
                Timber.d("lastBonusDate=$lastBonusDate")
                // The whole days from lastBonusDate to today, months and years counted in.
                val daysBetween = lastBonusDate.daysUntil(today)
                Timber.d("daysBetween=$daysBetween")
                var streak: Int
                // A gap of zero (same day) or a negative gap pays nothing, but today is still
                // stored below.
                if (daysBetween > 0) {
                    val amount = when (daysBetween) {
                        1 -> {
                            // A stored streak of 2 is saved as 3 and pays Bonus plus 2 times
                            // BonusAddendum; a missing streak counts as 0 and pays only Bonus.
                            streak = PreferenceReader.readPreference(vm.mainPreference.dataStore, PreferenceKeys.bonusStreak) ?: 0
                            vm.mainPreference.putPreference(PreferenceKeys.bonusStreak, streak + 1)
                            CoinAmount.Bonus.amount + streak * CoinAmount.BonusAddendum.amount
                        }
                        else -> {
                            // A gap of two or more days starts the streak again at 1 and pays the
                            // base bonus.
                            vm.mainPreference.putPreference(PreferenceKeys.bonusStreak, 1)
                            CoinAmount.Bonus.amount
                        }
                    }
                    vm.updateState(UiStateUpdater(amount, 0))
                }
                Timber.d("daysBetween=$daysBetween")
                vm.mainPreference.putPreference(
                    PreferenceKeys.lastBonusDate,
                    today.toString()
                )
            }

            is ErrorResult -> {
                val message = categoriesResult.error.errorMessageOf
                viewModel.sender.logEvent("categories_error_load_info", mapOf("error" to message))
                viewModel.updateState(StateUpdater(message, 6))
            }

            else -> Unit
        }
    }
}
