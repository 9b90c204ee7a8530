/*
 * Runs the app on a phone without the game, goes to a mod's page and taps install. The test
 * expects a prompt for the game instead of an install. It then checks the store link that the
 * prompt's button starts, and that no mod file ends up in gameFiles().
 */
package melon.mods

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Without the game on the phone, installing a mod asks for the game and opens its store page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GameMissingTest : AppStart() {
    override val phone = Phone(gameInstalled = false)

    @Test
    fun installAsksForTheGame() {
        skipBonus()
        tap("Characters")
        tap("Paper Hat")
        tap("Install the mods")
        rule.onNodeWithText("Mods need the game. Install it first.").assertIsDisplayed()
        tap("Get the game")
        assertEquals("market://details?id=${Phone.GAME}", shadowOf(rule.activity).nextStartedActivity.dataString)
        assertEquals(emptyList<String>(), gameFiles())
    }
}
