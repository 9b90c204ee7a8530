package melon.mods

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

/**
 * The host's part: sets the Robolectric device up the way a phone has it before the app starts
 * (a primary shared-storage volume, WorkManager started, the game installed with its data folder
 * unless told it is missing, the external-storage documents provider) and, as the user would,
 * answers the storage permission request with Allow and the folder picker with the folder it opens
 * at. It never reaches into the app's classes.
 */
class Phone(private val gameInstalled: Boolean = true) : ExternalResource() {
    private var activity: Activity? = null
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, saved: Bundle?) { activity = a }
        override fun onActivityDestroyed(a: Activity) { if (activity === a) activity = null }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, out: Bundle) {}
    }
    private val user = MessageQueue.IdleHandler { answerUser(); true }

    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val storage = context.getSystemService(StorageManager::class.java)
        val volume = StorageVolumeBuilder(
            "emulated", Environment.getExternalStorageDirectory(), "Internal storage",
            Process.myUserHandle(), Environment.MEDIA_MOUNTED,
        ).setIsPrimary(true).setIsEmulated(true).build()
        shadowOf(storage).addStorageVolume(volume)
        // On a phone androidx.startup initializes WorkManager when the process starts; Robolectric
        // runs no startup provider.
        try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        // The game is installed and has been run once, so its folder on shared storage exists.
        if (gameInstalled) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = GAME })
            File(Environment.getExternalStorageDirectory(), "Android/data/$GAME/files").mkdirs()
        }
        // The system's documents provider for shared storage.
        Robolectric.buildContentProvider(ExternalStorageDocuments::class.java).create(ProviderInfo().apply {
            authority = ExternalStorageDocuments.AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
        (context as Application).registerActivityLifecycleCallbacks(tracker)
        Looper.getMainLooper().queue.addIdleHandler(user)
    }

    override fun after() {
        Looper.getMainLooper().queue.removeIdleHandler(user)
        (ApplicationProvider.getApplicationContext<Context>() as Application).unregisterActivityLifecycleCallbacks(tracker)
    }

    /**
     * What the user does with the system's screens the app opened, once the app's main thread is
     * idle: taps Allow on a permission request, and in the folder picker uses the folder it opened at.
     */
    private fun answerUser() {
        val shadow = shadowOf(activity ?: return)
        while (true) {
            val request = shadow.peekNextStartedActivityForResult()?.intent ?: return
            when (request.action) {
                PERMISSIONS_REQUEST -> {
                    shadow.nextStartedActivityForResult
                    val names = request.getStringArrayExtra(PERMISSION_NAMES) ?: emptyArray()
                    shadowOf(activity!!.application).grantPermissions(*names)
                    val result = Intent().putExtra(PERMISSION_NAMES, names)
                        .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
                    shadow.receiveResult(request, Activity.RESULT_OK, result)
                }
                Intent.ACTION_OPEN_DOCUMENT_TREE -> {
                    shadow.nextStartedActivityForResult
                    val opened = request.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)
                    val tree = opened?.let { DocumentsContract.buildTreeDocumentUri(it.authority, DocumentsContract.getDocumentId(it)) }
                    val result = Intent().setData(tree).addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION,
                    )
                    shadow.receiveResult(request, if (tree != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
                }
                else -> return
            }
        }
    }

    companion object {
        /** The game the mods are for. */
        const val GAME = "com.studio27.MelonPlayground"
        private const val PERMISSIONS_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        private const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}

/**
 * The phone's download service, which Robolectric lacks (its DownloadManager keeps requests and
 * never fetches them): a queued request is pending, then fetched with its headers to its
 * destination and marked successful, or failed. Tests that use it list it in their @Config shadows.
 */
@Implements(DownloadManager::class)
class SystemDownloads : ShadowDownloadManager() {
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long {
        val id = super.enqueue(request)
        val download = shadowOf(request).apply { status = DownloadManager.STATUS_PENDING }
        thread {
            download.status = try {
                val connection = URL(download.uri.toString()).openConnection()
                download.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
                val bytes = connection.getInputStream().use { it.readBytes() }
                File(download.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                DownloadManager.STATUS_SUCCESSFUL
            } catch (e: IOException) {
                DownloadManager.STATUS_FAILED
            }
        }
        return id
    }
}
