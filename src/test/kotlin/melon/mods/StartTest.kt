/*
 * AppStart is the base of each test class in this file. It pairs the Phone rule with an activity
 * rule and provides helpers to tap, dismiss the bonus, list game files and read preferences. The
 * stub server starts once per class with fresh state and its base URL in a system property, and
 * stops with the class. Each subclass changes one thing before start, such as preferences, remote
 * config or a link, and asserts on the screen or the stored state.
 */
package melon.mods

import android.os.Environment
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.di.AppComponent
import app.di.Injector
import app.files.readPreference
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The real application and activity against the stub backend on a free port. The app keeps its DI
 * graph in a static, as a process does, so each start is a class of its own (surefire runs one JVM
 * per class). Given a link, the app starts from it (opened while the app wasn't running).
 */
@Config(shadows = [ShadowDocumentsProvider::class, SystemDownloads::class])
abstract class AppStart(link: String? = null) {
    /**
     * Order 0 puts Phone outside the activity rule; the property is open so a subclass can supply
     * another Phone.
     */
    @get:Rule(order = 0) open val phone = Phone()
    @get:Rule(order = 1) val rule = startRule(link)

    /**
     * Reaches the app's PromoPreferences through the static component.
     */
    fun preferences() = (Injector.getComponent() as AppComponent).promoPreferencesProvider.get() as PromoPreferences

    /** Taps the first node showing this text or described so, as the start command does, then lets the app run. */
    protected fun tap(text: String, seconds: Int = 3) {
        // The unmerged tree also finds text inside merged clickable nodes; the first match is
        // clicked when several match.
        rule.onAllNodes(hasText(text) or hasContentDescription(text), useUnmergedTree = true).onFirst().performClick()
        settle(rule, seconds)
    }

    /** Taps clickable number [n] as the start command lists them (icons without a description). */
    protected fun tapClickable(n: Int, seconds: Int = 3) {
        // n counts from 1, so n = 1 taps the first clickable node, at index 0.
        rule.onAllNodes(hasClickAction())[n - 1].performClick()
        settle(rule, seconds)
    }

    /** The first start: turns the daily bonus down. */
    protected fun skipBonus() {
        // Lets the start run, then dismisses two successive dialogs, one second each.
        settle(rule)
        tap("Cancel", 1)
        tap("Give up", 1)
    }

    /** The files in the game's folder, as paths below it. */
    protected fun gameFiles() = File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files")
        .let { game -> game.walk().filter { it.isFile }.map { it.relativeTo(game).path }.sorted().toList() }

    companion object {
        internal lateinit var server: StubServer

        @JvmStatic @BeforeClass fun startServer() {
            // Port 0 lets the server take a free port; the temporary directory gives each class
            // fresh server state.
            server = StubServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
            System.setProperty("melon.mods.baseUrl", server.baseUrl())
        }

        @JvmStatic @AfterClass fun stopServer() {
            server.stop()
            // Cleared so no later class sees this class's URL.
            System.clearProperty("melon.mods.baseUrl")
        }
    }
}

/** The start shows the server's categories; a tap opens that category's mods list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest : AppStart() {
    @Test
    fun categoriesFromTheServerOpenTheirModsList() {
        settle(rule)
        rule.onNodeWithText("Buildings").assertIsDisplayed()
        rule.onAllNodesWithText("Vehicles", useUnmergedTree = true).onFirst().performClick()
        settle(rule)
        rule.onNodeWithText("Red Car").assertIsDisplayed()
        rule.onNodeWithText("Blue Truck").assertIsDisplayed()
    }
}

/** The first start of a day grants the daily bonus (the server's info through the native reviser) and saves the push token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DailyBonusTest : AppStart() {
    @Test
    fun firstDayGrantsTheDailyBonusAndSavesThePushToken() {
        settle(rule)
        val prefs = preferences()
        assertNotNull(prefs.dataStore.readPreference(PreferenceKeys.lastBonusDate))
        assertNotNull(prefs.dataStore.readPreference(PreferenceKeys.TOKEN))
        assertEquals("stub-server-0001", prefs.dataStore.readPreference(PreferenceKeys.revisedId))
    }
}

/** A year since the last bonus is a gap of many days: the base bonus is offered and the streak starts again at 1. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BonusAfterAGapTest : AppStart() {
    /**
     * Today's UTC date minus one year, in ISO form, written before the app starts.
     */
    init { preferences().putPreference(PreferenceKeys.lastBonusDate, LocalDate.now(ZoneOffset.UTC).minusYears(1).toString()) }

    @Test
    fun aYearAwayGrantsTheBaseBonus() {
        settle(rule)
        rule.onNodeWithText("Watch an ad for 10 coins").assertIsDisplayed()
        // The streak restarts at 1.
        assertEquals(1, preferences().dataStore.readPreference(PreferenceKeys.bonusStreak))
    }
}

/** The bonus menu: watching the ad credits its coins to the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BonusMenuTest : AppStart() {
    @Test
    fun bonusMenuAdCreditsCoins() {
        settle(rule)
        // No stored points count as 0.
        val before = preferences().dataStore.readPreference(PreferenceKeys.points) ?: 0
        rule.onNodeWithText("Watch an ad for 10 coins").performClick()
        // The coins alert goes by itself after two seconds.
        settle(rule, 1)
        // Checked after one second, while the alert is still up.
        rule.onNodeWithText("+10 coins").assertIsDisplayed()
        assertEquals(before + 10, preferences().dataStore.readPreference(PreferenceKeys.points))
    }
}

/**
 * Remote config places the dialogs game's tile first and hides Promo; the sandbox tile stays off
 * above Android 13 whatever the flag says. The dialogs tile opens the dialogs game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemoteTilesTest : AppStart() {
    init {
        // -1 hides Promo, 0 places Dialogs first, and Sandbox gets position 1.
        FirebaseRemoteConfig.setRemoteValues(
            mapOf("mm_promo_position" to "-1", "mm_dialogs_position" to "0", "mm_sandbox_position" to "1")
        )
    }

    @Test
    fun remoteConfigPlacesTheGameTiles() {
        settle(rule)
        rule.onNodeWithText("Dialogs").assertIsDisplayed()
        rule.onAllNodesWithText("Sandbox").assertCountEquals(0)
        rule.onAllNodesWithText("Promo").assertCountEquals(0)
        rule.onNodeWithText("Dialogs").performClick()
        settle(rule)
        // A substring match is enough, and the first match is checked.
        rule.onAllNodesWithText("Lost Puppy", substring = true).onFirst().assertExists()
    }
}

/** A link opened while the app isn't running (a notification, a browser) starts the app on its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ColdLinkTest : AppStart("/m/3") {
    /**
     * The link "/m/3" opens that mod's page directly.
     */
    @Test
    fun linkTheAppStartsFromOpensTheModPage() {
        settle(rule)
        rule.onNodeWithText("Castle Pack").assertIsDisplayed()
    }
}
