/*
 * Drives the app's mini-games through the UI, and drives the level and guess rules through their
 * state objects directly. Two helpers, shared by every test in the package, read the screen text
 * and the stored coin balance. Each test therefore reads the balance before acting and compares it
 * afterwards. The dialogs and guess tests follow the same order: settle the start, read the
 * points, play, then assert the gain. The rules test writes lives and a refill time to preferences
 * before the view model is built, so that its first state already shows them.
 */
package melon.mods

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import app.di.Injector
import app.dialogs.DialogsScreenState
import app.dialogs.ScreenActionLambda
import app.files.readPreference
import app.game.GuessGameViewModel
import app.model.DialogItem
import app.preferences.PreferenceKeys
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.unity3d.player.UnityPlayerActivity
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import melon.mods.feature.game.sandbox.UnitySandboxBridge
import melon.mods.feature.game.sandbox.UnitySandboxCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * True when any node's text contains the label, matched as a substring. Unlike assertIsDisplayed
 * it never fails, so loops and asserts can branch on it.
 */
fun AppStart.shows(label: String) = rule.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isNotEmpty()

/**
 * The stored coin balance. A missing key reads as 0, so a fresh start compares against zero.
 */
fun AppStart.points() = preferences().dataStore.readPreference(PreferenceKeys.points) ?: 0

/** The dialogs game: a won level is stored as completed and pays its coins once; playing it again pays nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DialogsGameTest : AppStart() {
    /**
     * Set in the constructor, ahead of every test step. The deposit of 10 is the reward the test
     * expects to be paid exactly once.
     */
    init { FirebaseRemoteConfig.setRemoteValues(mapOf("mm_dialogs_position" to "0", "mm_deposit_dialogs" to "10")) }

    @Test
    fun aWonLevelIsStoredAndPaysItsCoinsOnce() {
        settle(rule)
        tap("Dialogs")
        val before = points()
        // Two rounds of the same level: the first pays and the second must not. The balance
        // therefore ends at before + 10, not before + 20.
        repeat(2) {
            tap("Play")
            tap("I saw one near the park.")
            // The coins alert (the first time) goes by itself, then the win menu shows.
            tap("Sure, follow me.", 6)
            assertTrue(shows("You win!"))
            tap("Cancel")
        }
        assertEquals(before + 10, points())
        // Two wins leave a single stored id, 1, because a replay adds nothing new to the set.
        assertEquals(setOf(1), preferences().promoIds)
        assertTrue(shows("Levels completed: 1 of 3"))
    }
}

/** A level opens once the level before it is completed; the first one is always open. */
class DialogsLevelsTest {
    /**
     * These levels differ only by id and title.
     */
    private fun level(id: Int) = DialogItem(id, "level $id", "")

    @Test
    fun aLevelOpensWhenTheOneBeforeIsCompleted() {
        // Applies the LevelChanged action for level 2 to a state holding the given completed ids,
        // then reads whether level 2 may be played. prev is the level before it, or null when
        // there is none.
        fun available(completed: Set<Int>, prev: DialogItem?) =
            ScreenActionLambda.LevelChanged(level(2), prev, null)(DialogsScreenState(completed = completed)).isLevelAvailable
        // With no previous level it is open; with level 1 not completed it is closed; once 1 is
        // completed it is open.
        assertTrue(available(emptySet(), null))
        assertFalse(available(emptySet(), level(1)))
        assertTrue(available(setOf(1), level(1)))
    }
}

/** The guess game opened from a link: nine hidden pictures; revealing them wins a game and pays its coins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GuessGameTest : AppStart() {
    @Test
    fun aGameFromALinkIsWon() {
        settle(rule)
        val before = points()
        phone.openLink("/g/guess")
        settle(rule)
        // Nine cells, which the rules test below shows are three pictures of each of three kinds.
        rule.onAllNodesWithContentDescription("Hidden picture").assertCountEquals(9)
        // With three pictures at most two taps show a new one, so the first game is always won.
        for (i in 1..7) if (!shows("+30 coins")) tap("Hidden picture", 1)
        assertTrue(shows("+30 coins"))
        assertEquals(before + 30, points())
    }
}

/**
 * The guess game's rules on its view model from the app's graph: no lives and a refill not yet due
 * (the countdown, the ad-coins menu), a wrong picture without lives loses, an ad gives lives, a
 * wrong picture costs a life, the last one sets the refill a day after the server's time, three of
 * a kind win.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GuessGameRulesTest : AppStart() {
    /**
     * Returns index 0 and the first index whose picture differs from cell 0, a pair that can never
     * match. With three kinds on the board, such an index always exists.
     */
    private fun GuessGameViewModel.pair(): Pair<Int, Int> = state.images.let { b -> 0 to b.indexOfFirst { it != b[0] } }

    @Test
    fun livesLossRefillAndWin() {
        settle(rule)
        val now = Clock.System.now()
        preferences().putPreference(PreferenceKeys.lives, 0)
        // A refill two hours ahead, stored as UTC local date-time text. It is the same form that
        // is parsed back further down.
        preferences().putPreference(PreferenceKeys.livesRefillDate, (now + 2.hours).toLocalDateTime(TimeZone.UTC).toString())
        val game = Injector.getRepository().viewModelFactory.create(GuessGameViewModel::class.java)
        settle(rule)
        // Three kinds with three of each: the whole grid of nine.
        assertEquals(listOf(3, 3, 3), game.state.images.groupingBy { it }.eachCount().values.toList())
        assertEquals(0, game.state.lives)
        // The countdown is in milliseconds and must fall within a minute below two hours. The
        // minute allows for the time that passed since now was read.
        assertTrue(game.state.timer in (2.hours - 1.minutes).inWholeMilliseconds..2.hours.inWholeMilliseconds)
        assertTrue(game.state.showAdCoinsMenu)

        // A mismatched pair with no lives left ends the game.
        game.pair().let { (a, b) -> game.onItemClick(a); game.onItemClick(b) }
        settle(rule)
        assertTrue(game.state.showGameOverMenu)
        // Accepting the ad offer on the game-over screen restores lives, and the test expects 2.
        game.showGameOverPaymentDialog(rule.activity)
        settle(rule)
        assertEquals(2, game.state.lives)

        // With 2 lives, a mismatch costs one, and that is already in preferences without settling.
        game.pair().let { (a, b) -> game.onItemClick(a); game.onItemClick(b) }
        assertEquals(1, preferences().dataStore.readPreference(PreferenceKeys.lives))
        // Picks the first cell whose picture is not among the pictures of the current selection.
        // This is a second wrong pick, and it spends the last life.
        game.onItemClick(game.state.images.indexOfFirst { it !in game.toWords(game.state.selected) })
        settle(rule)
        assertEquals(0, game.state.lives)
        // The stored date is UTC local time, so converting it back with UTC gives an instant that
        // can be subtracted from now.
        val refill = LocalDateTime.parse(preferences().dataStore.readPreference(PreferenceKeys.livesRefillDate)!!).toInstant(TimeZone.UTC)
        // One day after the loss, with a minute of slack for the steps in between.
        assertTrue(refill - now in 24.hours..(24.hours + 1.minutes))

        settle(rule)
        val before = points()
        val picture = game.state.images[0]
        // Taps every unselected cell that holds cell 0's picture, completing three of a kind. The
        // win pays 30.
        game.state.images.indices.filter { game.state.images[it] == picture && it !in game.state.selected }.forEach(game::onItemClick)
        settle(rule)
        assertEquals(before + 30, points())
        assertTrue(game.state.showSuccessPaymentAlert)
    }
}

/** The games list: the sandbox starts the game's player, an ad shown for it reports back, and its play time is logged on return. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GamesListTest : AppStart() {
    @Test
    fun sandboxOpensAndReturns() {
        settle(rule)
        tap("Open the games")
        tap("Sandbox")
        // The sandbox tap has to have started the player; the helper reports whether it could
        // bring it forward.
        assertTrue(phone.bringStartedPlayerToFront(rule.activityRule.scenario))
        var adClosed = false
        // A fresh bridge with a callback that sets adClosed. showRewarded has to end by calling
        // onAdClose.
        UnitySandboxBridge().apply { setBridgeCallback(object : UnitySandboxCallback { override fun onAdClose() { adClosed = true } }) }.showRewarded()
        settle(rule, 1)
        assertTrue(adClosed)
        assertTrue(phone.closePlayer(rule.activityRule.scenario))
        settle(rule)
        // Returning from the player logs the sandbox stop event.
        assertTrue(FirebaseAnalytics.loggedEvents().any { it.first == "MM_categories_stop_sandbox_game" })
        // The player's static activity reference is cleared once it has closed.
        assertEquals(null, UnityPlayerActivity.currentActivity?.get())
        // The app still navigates normally after the player is gone.
        tap("Dialogs")
        assertTrue(shows("Lost Puppy"))
    }
}
