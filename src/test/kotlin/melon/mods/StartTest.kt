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

/** The start: the real application and activity against the stub backend show the categories screen and its jobs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    @get:Rule(order = 0) val phone = Phone()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun preferences() = (Injector.getComponent() as AppComponent).promoPreferencesProvider.get() as PromoPreferences

    @Test
    fun categoriesFromTheServerOpenTheirModsList() {
        settle(rule)
        rule.onNodeWithText("Buildings").assertIsDisplayed()
        rule.onAllNodesWithText("Vehicles", useUnmergedTree = true).onFirst().performClick()
        settle(rule)
        rule.onNodeWithText("Red Car").assertIsDisplayed()
        rule.onNodeWithText("Blue Truck").assertIsDisplayed()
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
