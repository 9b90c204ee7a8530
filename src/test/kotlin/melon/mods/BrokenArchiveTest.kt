package melon.mods

import android.os.Environment
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import app.dao.FavoriteRepository
import app.di.AppComponent
import app.di.Injector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A mod archive the installer can't open: the app fetches the mod's files one by one through the
 * phone's download manager into Downloads/Melon, and its error sheet says where they are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BrokenArchiveTest : AppStart() {
    @Test
    fun brokenArchiveFallsBackToTheDownloadManager() {
        // An uploaded mod whose archive lost its end: the server still reads its file from it.
        val whole = ByteArrayOutputStream().also {
            ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("rusty_car.melmod")); zip.write("rusty".toByteArray()) }
        }.toByteArray()
        val archive = File.createTempFile("mod", ".zip").apply { writeBytes(whole.copyOf(whole.size - 22)) }
        val screenshot = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1)) }
        val repository = (Injector.getComponent() as AppComponent).favoriteRepositoryFactory.get() as FavoriteRepository
        runBlocking { repository.uploadMod("Rusty Car", "Old and rusty.", "Tester", archive, screenshot).first() }

        skipBonus()
        tap("All mods")
        tap("New")
        tap("Rusty Car")
        tap("Install the mods", 1)
        tap("Watch an ad, install free", 5)
        rule.onNodeWithText("The game folder could not be written", substring = true).assertIsDisplayed()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertEquals("rusty", File(downloads, "Melon/Rusty Car/Mods/1001_rusty_car.melmod").readText())
        assertEquals(emptyList<String>(), gameFiles())
    }
}
