package melon.mods

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.files.readPreference
import app.preferences.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A promoted mod installs for coins: with too few coins the app offers to buy coins and downloads
 * nothing; with enough it installs the mod and its save and spends the price once. The mod manager
 * lists the mod and deletes its files in the background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinsInstallTest : AppStart() {
    private fun points() = preferences().dataStore.readPreference(PreferenceKeys.points) ?: 0

    @Test
    fun promotedModForCoinsThenDeletedInTheModManager() {
        skipBonus()
        tap("Buildings")
        tap("Castle Pack")
        tap("Install for 20 coins", 1)
        // The page's button opened the menu; its own "Install for 20 coins" pays.
        rule.onAllNodesWithText("Install for 20 coins")[1].performClick()
        settle(rule)
        rule.onNodeWithText("You don't have enough coins for this mod.").assertIsDisplayed()
        tap("Cancel", 1)
        assertEquals(emptyList<String>(), gameFiles())

        preferences().putPreference(PreferenceKeys.points, 25)
        tap("Install for 20 coins", 1)
        rule.onAllNodesWithText("Install for 20 coins")[1].performClick()
        settle(rule, 5)
        assertEquals(listOf("Mods/3_castle_pack.melmod", "Saves/3_castle_town.melsave"), gameFiles())
        assertEquals(5, points())
        rule.onNodeWithText("Reinstall").assertIsDisplayed()

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle(rule)
        tapClickable(5)
        tap("Mod manager")
        tap("Castle Pack", 1)
        tap("Delete", 5)
        rule.onNodeWithText("Mods deleted").assertIsDisplayed()
        assertEquals(emptyList<String>(), gameFiles())
        rule.onAllNodesWithText("Castle Pack").assertCountEquals(0)
        assertEquals(5, points())
    }
}
