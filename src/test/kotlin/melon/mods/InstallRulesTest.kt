/*
 * Exercises the mod installer and the download code directly, without the UI. Archives are built
 * on the fly, installed into the game's external files folder, and the resulting tree is compared
 * by relative path. One installer and its event queue serve every install in a test. Errors
 * therefore show up both as navigation events in events and through the installer's two callbacks.
 * The download checks run a local HTTP server and the system download manager against the
 * repository and the status poller.
 */
package melon.mods

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.dao.FavoriteRepository
import app.dao.ModFileInstaller
import app.dao.ModType
import app.dao.pollDownloadStatus
import app.dao.ZipModInstaller
import app.di.AppComponent
import app.di.Injector
import com.sun.net.httpserver.HttpServer
import events.EventQueue
import events.NavigateRouteNavAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The install rules, through the app's installer and download flow: only the chosen kind's entries
 * are installed, each as <id>_<entry>; an entry that climbs out of its folder stays inside it; a
 * broken archive is an error, one with no mod files opens the error sheet; an empty or removed download is an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDocumentsProvider::class])
class InstallRulesTest {
    @get:Rule val phone = Phone()

    private val component get() = Injector.getComponent() as AppComponent
    private val game = File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files")
    private val events = EventQueue()
    /**
     * Lazy, so it is built on first use inside a test, after the rule has run, and not when the
     * class is constructed.
     */
    private val installer by lazy { ModFileInstaller(component.analyticsProvider.get() as Analytics, events) }

    /**
     * Each entry's content is its own name, so no entry is empty and the entries differ from one
     * another.
     */
    private fun zip(vararg entries: String) = File.createTempFile("mod", ".zip").apply {
        ZipOutputStream(outputStream()).use { z -> entries.forEach { z.putNextEntry(ZipEntry(it)); z.write(it.toByteArray()) } }
    }

    /** Installs the archive as mod [id]: "installed", "failed" (the error callback) or "none". */
    private fun install(archive: File, type: ModType, id: Int = 7): String {
        // Stays "none" when neither callback fires, as happens for an archive that holds no mod
        // files.
        var result = "none"
        val context = ApplicationProvider.getApplicationContext<Context>()
        // runBlocking waits for the suspending install, so result is final by the time it is
        // returned.
        runBlocking { ZipModInstaller(archive, installer, context, id, emptyList(), { result = "installed" }, "Seven", { result = "failed" }, type).install() }
        return result
    }

    /**
     * Every file under the game folder as a relative path, sorted so that comparisons do not
     * depend on walk order.
     */
    private fun installed() = game.walk().filter { it.isFile }.map { it.relativeTo(game).path }.sorted().toList()

    @Test
    fun entriesFilteredByTypeAndPrefixedAndKeptInTheirFolder() {
        // A mod, a save, a file that is neither, and an entry with parent steps in its name.
        val archive = zip("car.melmod", "town.melsave", "readme.txt", "../../../escape.melmod")
        assertEquals("installed", install(archive, ModType.SAVES))
        // SAVES keeps only the .melsave entry and prefixes it with the id 7.
        assertEquals(listOf("Saves/7_town.melsave"), installed())
        // A second install, as mod 8 with ALL, adds both kinds next to mod 7's save.
        assertEquals("installed", install(archive, ModType.ALL, 8))
        // The documents provider makes a name of the climbing entry, as a phone's does.
        assertEquals(listOf("Mods/8_.._.._.._escape.melmod", "Mods/8_car.melmod", "Saves/7_town.melsave", "Saves/8_town.melsave"), installed())
        // Nothing was written anywhere else on external storage.
        assertEquals(emptyList<String>(), Environment.getExternalStorageDirectory().walk().filter { it.isFile && !it.startsWith(game) }.toList())
        // Writing to the folder directly (before Android 10), a climbing name is refused.
        assertThrows(IOException::class.java) { installer.openLegacyOutputStream("Mods", "7_../../../escape.melmod") }
    }

    @Test
    fun brokenOrEmptyDownloadsAreErrors() {
        // Text that is not a zip reaches the error callback.
        assertEquals("failed", install(File.createTempFile("mod", ".zip").apply { writeText("not a zip") }, ModType.ALL))
        // A valid archive without mod files calls neither callback. Instead it posts the error
        // route that is checked on the next line.
        assertEquals("none", install(zip("readme.txt"), ModType.ALL))
        assertEquals(listOf("error?code=INSTALL_INCORRECT"), events.items.value.filterIsInstance<NavigateRouteNavAction>().map { it.route })
        assertEquals(emptyList<String>(), installed())
        // The server answers an empty body.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A length of -1 sends the headers with no response body.
            createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        val repository = component.favoriteRepositoryFactory.get() as FavoriteRepository
        val error = assertThrows(IllegalStateException::class.java) {
            // A fresh empty directory: createTempFile supplies a unique name, then the file is
            // replaced by a folder.
            runBlocking { repository.downloadModFile(File.createTempFile("dir", "").apply { delete(); mkdirs() }, "http://127.0.0.1:${http.address.port}/empty.zip").first() }
        }
        http.stop(0)
        assertEquals("File not downloaded", error.message)
        // A download the user or the system removed has no row left: it ends as failed.
        val downloads = ApplicationProvider.getApplicationContext<Context>().getSystemService(DownloadManager::class.java)!!
        // The poller emits into the flow it runs in, and first() takes its single answer: false,
        // because id 41 has no row.
        assertEquals(false, runBlocking { flow { pollDownloadStatus(41, downloads) }.first() })
    }
}
