/*
 * Reads the server time from RemoteInfo and, when asked, stores a lives refill date 24 hours after
 * it. Once that stored date has passed and no lives remain, it writes a fresh lives count to the
 * preferences. It then reloads lives into the game state and, if they are still zero, starts a
 * countdown to the refill date.
 */
package app.game

import app.data.RemoteInfo
import app.files.PreferenceReader
import app.preferences.PreferenceKeys
import app.talmezo.TalmeZo
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

internal class DailyLivesRefill(
    private val viewModel: GuessGameViewModel,
    private val resetDaily: Boolean
) : (RemoteInfo) -> Unit {
    override fun invoke(settings: RemoteInfo) {
        // The server time string is read as UTC, and every later comparison and stored date stays
        // in UTC.
        val serverTime = LocalDateTime.parse(settings.time).toInstant(TimeZone.UTC)
        if (resetDaily) {
            // Reset interval
            val dailyResetDatetime =
                serverTime.plus(24, DateTimeUnit.HOUR).toLocalDateTime(TimeZone.UTC)
            viewModel.mainPreference.putPreference(
                PreferenceKeys.livesRefillDate,
                dailyResetDatetime.toString()
            )
        }
        // A missing refill date falls back to the 1970 epoch start, which lies before any current
        // server time, so the refill check below passes as soon as lives run out.
        val dailyResetTime = PreferenceReader.readPreference(
            viewModel.mainPreference.dataStore,
            PreferenceKeys.livesRefillDate
        )
            ?.let { LocalDateTime.parse(it) }
            ?: let { LocalDateTime.parse("1970-01-01T00:00:00") }
        val resetTime = dailyResetTime.toInstant(TimeZone.UTC)
        // The lives checked here are the ones in state before the reload below; the refill count
        // comes from TalmeZo with a default of 2.
        if ((resetTime - serverTime).inWholeMilliseconds <= 0 && viewModel.state.lives <= 0) {
            val livesCount = TalmeZo.getLong("guess_game_lives", 2).toInt()
            viewModel.mainPreference.putPreference(
                PreferenceKeys.lives,
                livesCount
            )
        }
        // Mode 0 reloads the lives from the preferences, so the check that follows sees any refill
        // written above.
        viewModel updateState LivesUpdater(viewModel, 0)
        if (viewModel.state.lives == 0) {
            // Milliseconds left until the refill. For example, a server time of 10:00 and a refill
            // at 14:00 give 14,400,000.
            val currentInMillis = (resetTime - serverTime).inWholeMilliseconds
            SessionCountDownTimer(currentInMillis, viewModel).start()
            // Entering the game with no lives left offers lives for an ad or a game for coins.
            if (!resetDaily) viewModel updateState ScreenUpdateAction.adCoinsMenuOpened
        }
    }
}
