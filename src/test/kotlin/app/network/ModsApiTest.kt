/*
 * Calls the real ModsApi, built by StubBackend as the app builds it, against a stub server started
 * fresh for each test, so the like and the upload that change its state don't reach other tests.
 * Suspend calls run inside runBlocking.
 */
package app.network

import android.app.Application
import app.data.ModsApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** The app's network module (Retrofit, AuthHeaderInterceptor, the app's serializers) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModsApiTest {
    private lateinit var backend: StubBackend
    private lateinit var api: ModsApi

    @Before
    fun start() {
        backend = StubBackend()
        api = backend.api()
    }

    @After
    fun stop() = backend.close()

    @Test
    fun categoriesItemsAndOneItemLoad() = runBlocking {
        // The stub data holds at least 4 categories and 8 items in English.
        assertTrue(api.getCategories("en").categories.size >= 4)
        val items = api.getItems("en").items
        assertTrue(items.size >= 8)
        val first = items.first()
        // getItem by id returns the same name the list gave.
        assertEquals(first.name, api.getItem(first.id, "en").name)
        val russian = api.getItems("ru").items.first { it.id == first.id }
        // The same id in ru has another name, so the language argument reaches the backend.
        assertTrue(russian.name != first.name)
    }

    @Test
    fun modArchiveDownloadsWithGameFiles() = runBlocking {
        val item = api.getItems("en").items.first()
        // The body is read as a zip stream; generateSequence ends when nextEntry returns null
        // after the last entry.
        val names = ZipInputStream(api.downloadFile(item.mod.url).byteStream()).use { zip ->
            generateSequence { zip.nextEntry }.map { it.name }.toList()
        }
        assertTrue(names.isNotEmpty())
        // Every entry is a game file, .melmod or .melsave.
        assertTrue(names.all { it.endsWith(".melmod") || it.endsWith(".melsave") })
    }

    @Test
    fun likeChangesTheCount() = runBlocking {
        val item = api.getItems("en").items.first()
        api.likeItem(item.id)
        // Read back, likes is the listed count plus one.
        assertEquals(item.likes + 1, api.getItem(item.id, "en").likes)
    }

    @Test
    fun uploadedModIsListed() = runBlocking {
        // A zip built in memory, holding one three-byte entry named tank.melmod.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("tank.melmod")); it.write(byteArrayOf(1, 2, 3)); it.closeEntry() }
        }.toByteArray()
        val text = "text/plain".toMediaType()
        val response = api.addMod(
            "Tank".toRequestBody(text), "A tank".toRequestBody(text), "kim".toRequestBody(text),
            MultipartBody.Part.createFormData("screenshot1", "shot.jpg", byteArrayOf(9).toRequestBody("image/jpeg".toMediaType())),
            MultipartBody.Part.createFormData("mod", "tank.zip", zip.toRequestBody("application/zip".toMediaType())),
        )
        assertEquals(0, response.errorCode)
        // single fails unless exactly one item is named Tank.
        val uploaded = api.getItems("en").items.single { it.name == "Tank" }
        // The new upload is listed at once, unmoderated.
        assertEquals(false, uploaded.isModerated)
    }
}
