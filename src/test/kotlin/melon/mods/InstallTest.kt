package melon.mods

import android.os.Environment
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.ModEntity
import app.data.ModsDao
import app.di.AppComponent
import app.di.Injector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * A free mod installs from its page: the user allows storage and picks the game's folder when
 * asked, the archive is downloaded and its files land in the game's Mods folder, the install
 * is recorded, and the page's button turns from installing to reinstalling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstallTest : AppStart() {
    @Test
    fun freeModInstallsIntoTheGameFolder() {
        settle(rule)
        rule.onNodeWithText("Cancel").performClick()
        settle(rule, 1)
        rule.onNodeWithText("Give up").performClick()
        settle(rule, 1)
        rule.onAllNodesWithText("Vehicles", useUnmergedTree = true).onFirst().performClick()
        settle(rule)
        rule.onNodeWithText("Red Car").performClick()
        settle(rule)
        // The free mod's page offers its mods for install; once installed, to install them again.
        rule.onNodeWithText("Install the mods").performClick()
        settle(rule, 5)
        rule.onNodeWithText("Reinstall").assertIsDisplayed()
        rule.onAllNodesWithText("Install the mods").assertCountEquals(0)

        val mods = File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files/Mods")
        assertEquals(listOf("1_red_car.melmod"), mods.list()?.sorted())
        // The file the server serves inside the mod's archive, byte for byte.
        val served = URL(System.getProperty("melon.mods.baseUrl").trimEnd('/') + "/files/1/red_car.melmod").readBytes()
        assertArrayEquals(served, File(mods, "1_red_car.melmod").readBytes())
        val dao = (Injector.getComponent() as AppComponent).modsDaoProvider.get() as ModsDao
        // Room keeps its queries off the main thread.
        var records = emptyList<ModEntity>()
        thread { records = dao.all() }.join()
        val record = records.single()
        assertEquals(1, record.modId)
        assertEquals(listOf("1_red_car.melmod"), record.files)
    }
}
