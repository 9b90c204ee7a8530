package melon.mods

import android.content.Context
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder

/**
 * The host's part: sets the Robolectric device up the way a phone has it before the app starts
 * (a primary shared-storage volume, WorkManager started). It never reaches into the app's classes.
 */
class Phone : ExternalResource() {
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
    }
}
