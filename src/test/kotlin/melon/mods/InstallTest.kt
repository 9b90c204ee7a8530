/*
 * Follows a mod's life cycle from its page and checks each step against the disk, the app's
 * database and the server. records() reads the install records off the main thread. The server
 * checks read its state folder or fetch its files over HTTP. The free-mod test installs, reports,
 * uninstalls, installs again and then deletes from the categories screen. Each of those steps
 * relies on the state the previous one left.
 */
package melon.mods

import android.os.Environment
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import app.data.ModEntity
import app.data.ModsDao
import app.di.AppComponent
import app.di.Injector
import app.files.readPreference
import app.preferences.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * A free mod (one without a type) installs from its page: the user allows storage and picks the game's folder when
 * asked, the archive is downloaded and its files land in the game's Mods folder, the install
 * is recorded, and the page's button turns from installing to reinstalling. A complaint about it
 * reaches the server; the page's menu uninstalls it, and the categories' menu deletes every
 * downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstallTest : AppStart() {
    private fun records(): List<ModEntity> {
        // The DAO comes from the app's own component, so it reads the same database the app
        // writes.
        val dao = (Injector.getComponent() as AppComponent).modsDaoProvider.get() as ModsDao
        // Room keeps its queries off the main thread.
        var records = emptyList<ModEntity>()
        // join() waits for the query, so records is set before it is returned.
        thread { records = dao.all() }.join()
        return records
    }

    @Test
    fun freeModInstallsIntoTheGameFolder() {
        skipBonus()
        tap("Characters")
        tap("Paper Hat")
        // The free mod's page offers its mods for install; once installed, to install them again.
        tap("Install the mods", 5)
        rule.onNodeWithText("Reinstall").assertIsDisplayed()
        rule.onAllNodesWithText("Install the mods").assertCountEquals(0)

        val mods = File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files/Mods")
        // The archive's entry lands as 9_ followed by its name, the mod id prefixing the file.
        assertEquals(listOf("9_paper_hat.melmod"), mods.list()?.sorted())
        // The file the server serves inside the mod's archive, byte for byte.
        val served = URL(System.getProperty("melon.mods.baseUrl").trimEnd('/') + "/files/9/paper_hat.melmod").readBytes()
        assertArrayEquals(served, File(mods, "9_paper_hat.melmod").readBytes())
        // Exactly one record, for mod 9, listing the single installed file.
        val record = records().single()
        assertEquals(9, record.modId)
        assertEquals(listOf("9_paper_hat.melmod"), record.files)

        tap("Report a problem with this mod")
        rule.onNode(hasSetTextAction()).performTextInput("It does not fold")
        tap("Send")
        // The server appends each complaint to a JSON-lines file in its state folder, and the test
        // looks for the mod id and the text there.
        val complaint = server.stateDir().resolve("complaints.jsonl").toFile().readText()
        assertTrue(complaint, complaint.contains("\"id\":9") && complaint.contains("It does not fold"))

        // Opens the page's menu, which holds the uninstall item.
        tapClickable(3)
        tap("Uninstall mods")
        rule.onNodeWithText("Install the mods").assertIsDisplayed()
        // Uninstalling removes both the files and the record.
        assertEquals(emptyList<String>(), gameFiles())
        assertEquals(emptyList<ModEntity>(), records())

        // Installs again so that the delete-all action has something to remove.
        tap("Install the mods", 5)
        // Two back presses leave the mod page and the category list, returning to the categories
        // screen.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle(rule)
        tapClickable(5)
        tap("Delete downloaded files")
        tap("Delete")
        // Deleting the downloaded files also clears the install records.
        assertEquals(emptyList<String>(), gameFiles())
        assertEquals(emptyList<ModEntity>(), records())
    }
}

/**
 * A normal mod unlocks with an ad: its install opens the menu, the ad plays, its coins are credited
 * and the mod installs into the game's folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AdInstallTest : AppStart() {
    /**
     * Set in the constructor, before the test body runs.
     */
    init { FirebaseRemoteConfig.setRemoteValues(mapOf("mm_show_install_coins" to "true")) }

    @Test
    fun normalModInstallsAfterAnAd() {
        skipBonus()
        tap("Vehicles")
        tap("Red Car")
        tap("Install the mods", 1)
        // Nothing is installed before the ad has been watched.
        assertEquals(emptyList<String>(), gameFiles())
        // The same menu sells it for coins too, at a normal mod's price.
        rule.onNodeWithText("Install for 10 coins").assertIsDisplayed()
        tap("Watch an ad, install free", 1)
        rule.onNodeWithText("+20 coins").assertIsDisplayed()
        // The install follows the ad, and settling lets it finish before the disk is read.
        settle(rule, 5)
        assertEquals(listOf("Mods/1_red_car.melmod"), gameFiles())
        // The ad's 20 coins are the whole balance, which shows the wallet started at zero.
        assertEquals(20, preferences().dataStore.readPreference(PreferenceKeys.points))
        rule.onNodeWithText("Reinstall").assertIsDisplayed()
    }
}
