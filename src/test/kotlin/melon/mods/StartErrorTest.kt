/*
 * Points the app at a free port where nothing listens yet, so the first load fails. The test then
 * starts the stub server on that port and checks that Retry loads the categories.
 */
package melon.mods

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths

/** The backend is down at start: the categories screen shows the error, and Retry loads once it is up. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartErrorTest {
    /**
     * Opening and closing a socket on port 0 gives a port that is free at that moment and that
     * nothing listens on afterwards.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var server: StubServer? = null

    init {
        // Set in the constructor, before the rules start the app, so the first request goes to the
        // dead port.
        System.setProperty("melon.mods.baseUrl", "http://127.0.0.1:$port/")
    }

    /**
     * Order 0 puts Phone outside the activity rule, so the device is ready before MainActivity
     * starts.
     */
    @get:Rule(order = 0) val phone = Phone()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() {
        // The server is null when the test failed before starting it.
        server?.stop()
        System.clearProperty("melon.mods.baseUrl")
    }

    @Test
    fun loadErrorThenRetry() {
        settle(rule)
        rule.onNodeWithText("Retry").assertIsDisplayed()
        // Started on the same port the app already uses.
        server = StubServer.start(port, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
        rule.onNodeWithText("Retry").performClick()
        settle(rule)
        rule.onNodeWithText("Buildings").assertIsDisplayed()
    }
}
