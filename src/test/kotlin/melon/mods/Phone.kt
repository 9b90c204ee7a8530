/*
 * A JUnit rule and a download shadow that make the Robolectric device act like a phone for the app
 * under test. Phone.before() builds the device state and then registers the activity tracker and
 * the main-looper idle handler. So the rule must be outside the activity rule, as AppStart orders
 * it, or the first activity is never tracked. From then on, each time the main thread goes idle,
 * answerUser() consumes the for-result screens the front activity started. The tests call the
 * other helpers to move the player in and out of the front and to read what the app opened.
 * SystemDownloads fetches each enqueued request on its own thread and writes its status back into
 * the request's shadow.
 */
package melon.mods

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.StorageVolumeBuilder
import com.unity3d.player.UnityPlayerActivity
import stubs.playstore.AppUpdateService
import stubs.playstore.BillingService
import stubs.playstore.ReviewService
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

/**
 * The host's part: sets the Robolectric device up the way a phone has it before the app starts
 * (a primary shared-storage volume, WorkManager started, the game installed with its data folder
 * unless told it is missing, the external-storage documents provider) and, as the user would, answers the storage permission
 * request with Allow, the folder picker with the folder it opens at and the file picker with the
 * file given to [pick]. It never reaches into the app's classes.
 */
class Phone(private val gameInstalled: Boolean = true) : ExternalResource() {
    /** The app's activities, the one in front last. */
    private val activities = ArrayList<Activity>()
    /**
     * Every helper below starts from this, and returns false, an empty list or nothing while no
     * app activity has been created.
     */
    private val activity: Activity? get() = activities.lastOrNull()
    /** The game's player, when the app has started it in front of itself. */
    private var player: ActivityController<UnityPlayerActivity>? = null
    /**
     * Non-null only between a successful bringStartedPlayerToFront and the next closePlayer.
     */
    val playerInFront: Activity? get() = player?.get()
    /**
     * Only creation and destruction change the list, so its order is creation order and the
     * activity created last counts as the one in front.
     */
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        // The game's player and the store's sheets are other apps' activities.
        override fun onActivityCreated(a: Activity, saved: Bundle?) { if (a !is UnityPlayerActivity && a.javaClass.`package`?.name != "stubs.playstore") activities += a }
        // Without this removal a destroyed activity could stay last, and the helpers would act on
        // a dead activity.
        override fun onActivityDestroyed(a: Activity) { activities -= a }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, out: Bundle) {}
    }
    /**
     * Returning true keeps the handler registered, so it runs at every idle of the main queue
     * until after() removes it.
     */
    private val user = MessageQueue.IdleHandler { answerUser(); true }
    /**
     * First in, first out: each file picker takes the oldest pick, and an empty queue makes the
     * picker cancel.
     */
    private val picks = ArrayDeque<File>()

    /** The file the user chooses in the next file picker: first copied to the phone's Download folder. */
    fun pick(file: File) {
        // mkdirs() does nothing when the folder exists, so repeated picks are fine.
        val downloads = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // The copy, not the original, is queued, so answerUser can express it relative to shared
        // storage; a file a.melmod becomes Download/a.melmod, with document id
        // "primary:Download/a.melmod".
        picks += file.copyTo(File(downloads, file.name), overwrite = true)
    }

    /**
     * The tracker and idle handler are registered last, after the storage, packages, provider and
     * store stubs they depend on are in place.
     */
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val storage = context.getSystemService(StorageManager::class.java)
        // Rooted at the same directory the app sees as external storage, and marked primary and
        // emulated like a phone's built-in storage.
        val volume = StorageVolumeBuilder(
            "emulated", Environment.getExternalStorageDirectory(), "Internal storage",
            Process.myUserHandle(), Environment.MEDIA_MOUNTED,
        ).setIsPrimary(true).setIsEmulated(true).build()
        shadowOf(storage).addStorageVolume(volume)
        // On a phone androidx.startup initializes WorkManager when the process starts; Robolectric
        // runs no startup provider.
        try {
            // getInstance throws IllegalStateException while WorkManager is uninitialized, so this
            // initializes it only the first time.
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        // The game is installed and has been run once, so its folder on shared storage exists.
        if (gameInstalled) {
            // Without the package, package-manager lookups of the game fail as if it were not
            // installed.
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = GAME })
            // Its launcher activity (a Unity game's player), which the home screen or an app opening the game starts.
            val launcher = ComponentName(GAME, "com.unity3d.player.UnityPlayerActivity")
            shadowOf(context.packageManager).addActivityIfNotPresent(launcher)
            // The MAIN/LAUNCHER filter lets a query for the game's launcher activity resolve to
            // this component.
            shadowOf(context.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            // Creates the game's data folder, since only a game that has been run has one.
            File(Environment.getExternalStorageDirectory(), "Android/data/$GAME/files").mkdirs()
        }
        // The system's documents provider for shared storage.
        val provider = ProviderInfo().apply {
            authority = ExternalStorageDocuments.AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
            packageName = "com.android.externalstorage"
            name = ExternalStorageDocuments::class.java.name
        }
        // Creates the provider with this info, so resolver calls on its authority reach the
        // ExternalStorageDocuments instance.
        Robolectric.buildContentProvider(ExternalStorageDocuments::class.java).create(provider)
        // Registered as a documents provider, so DocumentsContract recognizes its document Uris.
        shadowOf(context.packageManager).addOrUpdateProvider(provider)
        shadowOf(context.packageManager).addIntentFilterForProvider(
            ComponentName(provider.packageName, provider.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE),
        )
        // The Play Store, with its in-app update, review and billing services (stubs/playstore).
        AppUpdateService.install(context as Application)
        ReviewService.install(context)
        BillingService.install(context)
        (context as Application).registerActivityLifecycleCallbacks(tracker)
        // From here on the idle handler answers any permission, folder or file screen the app
        // starts.
        Looper.getMainLooper().queue.addIdleHandler(user)
    }

    /**
     * Undoes the two registrations at the end of before(), in reverse order.
     */
    override fun after() {
        Looper.getMainLooper().queue.removeIdleHandler(user)
        (ApplicationProvider.getApplicationContext<Context>() as Application).unregisterActivityLifecycleCallbacks(tracker)
    }

    /**
     * As the phone does when the app starts the game's player: the player comes to the front and
     * the app's activity goes to the background. Returns whether it did.
     */
    fun bringStartedPlayerToFront(app: ActivityScenario<*>): Boolean {
        // Only a peek, so an intent that does not match stays queued for openedElsewhere.
        val intent = shadowOf(activity ?: return false).peekNextStartedActivity() ?: return false
        // Matches only the player class under the app's own package name, which
        // ComponentName(activity, class) builds.
        if (intent.component != ComponentName(activity!!, UnityPlayerActivity::class.java)) return false
        // Consumed only now that it matched.
        shadowOf(activity!!).nextStartedActivity
        // CREATED stops the app's activity, as when another activity covers it.
        app.moveToState(Lifecycle.State.CREATED)
        // setup() runs the player through create, start and resume, so it is in front.
        player = Robolectric.buildActivity(UnityPlayerActivity::class.java, intent).setup()
        return true
    }

    /**
     * A link to the app opened from elsewhere (a notification, another app): the system hands it
     * to the app's activity on top, which is single-top.
     */
    fun openLink(link: String) {
        val app = activity ?: return
        // Explicit component, so the intent goes to the top activity's own class.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, app.javaClass.name)
        // callActivityOnNewIntent must run on the main thread; it delivers onNewIntent to the
        // existing activity without starting a new one.
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app, intent)
        }
    }

    /**
     * Each activity the app started outside itself since the last call, oldest first, as the phone received it: a
     * share with its subject and text, an app started by its launcher, a link, else the intent's action and data.
     */
    fun openedElsewhere(): List<String> {
        val shadow = shadowOf(activity ?: return emptyList())
        // nextStartedActivity hands out the newest intent first and null once the queue is empty,
        // so the sequence drains the queue and asReversed puts the oldest first. The app's own
        // starts are drained too, so a later bringStartedPlayerToFront finds nothing.
        return generateSequence { shadow.nextStartedActivity }.toList().asReversed()
            .filter { it.component?.packageName != activity!!.packageName }
            .map { intent ->
                val shared = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                // Order matters: a chooser also has an action, so the wrapped EXTRA_INTENT is
                // checked first; subject "Hi" and text "x" give share "Hi": x, and a missing extra
                // prints null.
                when {
                    shared != null -> "share \"${shared.getStringExtra(Intent.EXTRA_SUBJECT)}\": ${shared.getStringExtra(Intent.EXTRA_TEXT)}"
                    intent.action == Intent.ACTION_VIEW -> "link ${intent.data}"
                    // For example "app com.example/.Main", the component in its short form.
                    intent.hasCategory(Intent.CATEGORY_LAUNCHER) -> "app ${intent.component?.flattenToShortString()}"
                    else -> "${intent.action} ${intent.data ?: ""}".trim()
                }
            }
    }

    /** Back while the player is in front (or the player closing itself): the app comes back. */
    fun closePlayer(app: ActivityScenario<*>): Boolean {
        // Nothing to close when no player was brought to the front.
        val controller = player ?: return false
        // A player that called finish() itself is already finishing and is not finished twice.
        if (!controller.get().isFinishing) controller.get().finish()
        // Takes the player through its remaining lifecycle to destroyed before the app resumes.
        controller.pause().stop().destroy()
        player = null
        // RESUMED brings the app's activity back to the front.
        app.moveToState(Lifecycle.State.RESUMED)
        return true
    }

    /**
     * What the user does with the system's screens the app opened, once the app's main thread is
     * idle: taps Allow on a permission request, and in the folder picker uses the folder it opened at.
     */
    private fun answerUser() {
        // Answers every queued for-result request in order, and stops at the first one it does not
        // recognize.
        val shadow = shadowOf(activity ?: return)
        while (true) {
            // Peeked first, so an unrecognized request is not consumed.
            val request = shadow.peekNextStartedActivityForResult()?.intent ?: return
            when (request.action) {
                PERMISSIONS_REQUEST -> {
                    shadow.nextStartedActivityForResult
                    // Missing names give an empty array, and then an empty granted result.
                    val names = request.getStringArrayExtra(PERMISSION_NAMES) ?: emptyArray()
                    // Granted on the application, so later permission checks by the app also pass.
                    shadowOf(activity!!.application).grantPermissions(*names)
                    // The result carries the requested names, each paired with PERMISSION_GRANTED.
                    val result = Intent().putExtra(PERMISSION_NAMES, names)
                        .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
                    shadow.receiveResult(request, Activity.RESULT_OK, result)
                }
                Intent.ACTION_OPEN_DOCUMENT_TREE -> {
                    shadow.nextStartedActivityForResult
                    val opened = request.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)
                    // The tree keeps the initial document's authority and id; with no initial Uri
                    // the tree is null, and the picker cancels with null data.
                    val tree = opened?.let { DocumentsContract.buildTreeDocumentUri(it.authority, DocumentsContract.getDocumentId(it)) }
                    // The persistable and prefix flags are there so the app can keep access to the
                    // whole tree after this result.
                    val result = Intent().setData(tree).addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION,
                    )
                    // receiveResult hands the result back to the activity as the answer to this
                    // request.
                    shadow.receiveResult(request, if (tree != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
                }
                Intent.ACTION_GET_CONTENT -> {
                    shadow.nextStartedActivityForResult
                    // An empty queue means the user backed out, so the picker cancels.
                    val file = picks.removeFirstOrNull()
                    val root = Environment.getExternalStorageDirectory()
                    // A file at <storage>/Download/a.melmod gives document id
                    // "primary:Download/a.melmod" on the documents provider's authority.
                    val uri = file?.let { DocumentsContract.buildDocumentUri(ExternalStorageDocuments.AUTHORITY, "primary:" + it.relativeTo(root).path) }
                    shadow.receiveResult(request, if (uri != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().setData(uri))
                }
                else -> return
            }
        }
    }

    companion object {
        /** The game the mods are for. */
        const val GAME = "com.studio27.MelonPlayground"
        /**
         * The action and extras of the permission request intent, matched and answered in
         * answerUser.
         */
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
        // The base shadow assigns the id and keeps the request.
        val id = super.enqueue(request)
        val download = shadowOf(request).apply { status = DownloadManager.STATUS_PENDING }
        thread {
            // Any IOException, from connecting, reading or writing, ends as STATUS_FAILED.
            download.status = try {
                val connection = URL(download.uri.toString()).openConnection()
                // Each header added to the request is sent with the fetch.
                download.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
                // The whole body is read into memory before anything is written.
                val bytes = connection.getInputStream().use { it.readBytes() }
                // Creates the destination's parent folders first, then writes the file.
                File(download.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                DownloadManager.STATUS_SUCCESSFUL
            } catch (e: IOException) {
                DownloadManager.STATUS_FAILED
            }
        }
        return id
    }
}
