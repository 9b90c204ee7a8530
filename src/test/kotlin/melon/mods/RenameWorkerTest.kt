/*
 * Puts a mod file under its old, unprefixed name in the game's Mods folder and opens the category
 * that lists it. It then starts the activity again and checks the result on disk, in preferences
 * and in the mods records.
 */
package melon.mods

import android.os.Environment
import androidx.test.core.app.ActivityScenario
import app.data.ModEntity
import app.data.ModsDao
import app.di.AppComponent
import app.di.Injector
import app.files.readPreference
import app.preferences.PreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * A mod file installed before names carried the mod's id: once the catalogue is known, the next
 * start's rename worker matches it by content, renames it to <id>_<name>, records the install and
 * notes that the renaming ran.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RenameWorkerTest : AppStart() {
    @Test
    fun oldFileRenamedOnTheNextStart() {
        skipBonus()
        // The file's bytes are exactly what the stub server serves for mod 1, so the content match
        // can find it.
        val served = URL(System.getProperty("melon.mods.baseUrl") + "files/1/red_car.melmod").readBytes()
        File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files/Mods")
            .apply { mkdirs() }.resolve("red_car.melmod").writeBytes(served)
        // Opening the category loads the catalogue that the rename needs.
        tap("Vehicles")
        // A second launch is the next start, and it is what runs the rename.
        ActivityScenario.launch(MainActivity::class.java)
        settle(rule, 5)

        // Only the renamed file is left: red_car.melmod becomes 1_red_car.melmod for mod id 1.
        assertEquals(listOf("Mods/1_red_car.melmod"), gameFiles())
        assertEquals(true, preferences().dataStore.readPreference(PreferenceKeys.FILES_RENAMED))
        val dao = (Injector.getComponent() as AppComponent).modsDaoProvider.get() as ModsDao
        var records = emptyList<ModEntity>()
        // The read runs on another thread, and join() makes its result visible before the asserts.
        thread { records = dao.all() }.join()
        assertEquals(listOf(1 to listOf("1_red_car.melmod")), records.map { it.modId to it.files })
    }
}
