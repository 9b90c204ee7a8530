package melon.mods

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import app.di.AppComponent
import app.di.Injector
import app.files.readPreference
import app.preferences.PreferenceKeys
import app.preferences.PromoPreferences
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.nio.file.Files
import java.nio.file.Paths

/** The first start of a day grants the daily bonus (through the native reviser and the server's info) and saves the push token. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DailyBonusTest {
    @get:Rule(order = 0) val phone = Phone()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun preferences() = (Injector.getComponent() as AppComponent).promoPreferencesProvider.get() as PromoPreferences

    @Test
    fun firstDayGrantsTheDailyBonusAndSavesThePushToken() {
        settle(rule)
        val prefs = preferences()
        assertNotNull(prefs.dataStore.readPreference(PreferenceKeys.lastBonusDate))
        assertNotNull(prefs.dataStore.readPreference(PreferenceKeys.TOKEN))
        // The server's id went through the native reviser and was stored.
        assertEquals("stub-server-0001", prefs.dataStore.readPreference(PreferenceKeys.revisedId))
    }

    companion object {
        private lateinit var server: StubServer

        @JvmStatic @BeforeClass fun startServer() {
            server = StubServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
            System.setProperty("melon.mods.baseUrl", server.baseUrl())
        }

        @JvmStatic @AfterClass fun stopServer() {
            server.stop()
            System.clearProperty("melon.mods.baseUrl")
        }
    }
}
