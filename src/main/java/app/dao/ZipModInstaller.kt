/*
 * Extracts a mod zip into the external mod folders and reports the result through callbacks,
 * analytics and the error dialog. Each entry goes to a folder chosen from its name, is filtered by
 * modType, and is written under a name prefixed with modId. renameModFiles then runs over all the
 * written names. Any exception during the run is caught, logged and turned into an onError call.
 */
package app.dao

import android.content.Context
import android.os.Build
import app.data.DownloadItem
import app.files.StringUtils
import app.main.AddModError
import app.main.NavRoutes
import app.ui.compose.errorMessageOf
import app.ui.compose.logFormattedDebug
import app.ui.compose.logThrowable
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import melon.mods.R
import timber.log.Timber

/**
 * Implements suspend (CoroutineScope) -> Unit so it can be passed where a coroutine block is
 * expected; the scope argument is ignored.
 */
class ZipModInstaller(
    private val zipFile: File,
    private val installer: ModFileInstaller,
    private val context: Context,
    private val modId: Int,
    private val existingMods: List<DownloadItem>,
    private val onSuccess: (Context) -> Unit,
    private val modName: String,
    private val onError: (Context) -> Unit,
    private val modType: ModType,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = install()

    suspend fun install() {
        try {
            val installedLabels = ArrayList<String>()
            var installedFile = 0
            ZipFile(zipFile).use { zip ->
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    Timber.d("Installing file ${entry.name}")
                    // Entries whose names yield no folder from StringUtils.folderForName are
                    // skipped and not counted.
                    val dstDir = StringUtils.folderForName(entry.name) ?: continue
                    Timber.d("Destination directory is $dstDir")
                    // ModType.ALL accepts every folder; any other type keeps only entries whose
                    // folder equals its dirName.
                    if (modType != ModType.ALL && dstDir != modType.dirName) {
                        continue
                    }
                    // For modId 7 and entry "a.json", the written name is "7_a.json".
                    val filename = "${modId}_${entry.name}"
                    Timber.d("Destination file name is $filename")
                    val out =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // A null stream calls onError and then ends install at once, through a
                            // return from the inline let. Entries already written stay on disk,
                            // and renameModFiles does not run.
                            installer.openDocumentOutputStream(context, dstDir, filename) ?: let {
                                onError(context)
                                return
                            }
                        } else {
                            // On older versions, an IOException thrown here, including for a name
                            // that resolves outside the folder, is handled by the catch below.
                            installer.openLegacyOutputStream(dstDir, filename)
                        }
                    zip.getInputStream(entry).use { inp ->
                        out.use { inp.copyTo(it) }
                    }
                    installedLabels.add(filename)
                    installedFile += 1
                }
            }
            // Zero written entries means no entry matched a folder or modType. This path shows
            // INSTALL_INCORRECT and logs the event, but calls neither onSuccess nor onError.
            if (installedFile > 0) {
                installer.renameModFiles(context, modId, installedLabels, existingMods)
                // string resource id
                val logInstalled = R.string.mod_installed_message
                installer.logFormattedDebug(logInstalled)
                installer.eventSender.logEventWithPairs("mod_install_success")
                onSuccess(context)
            } else {
                NavRoutes.instance.registerErrorDialog(installer, AddModError.INSTALL_INCORRECT)
                installer.eventSender.logEventWithParams(
                    "mod_error_install_incorrect_zip",
                    mapOf("name" to modName, "id" to modId),
                )
            }
        } catch (e: Exception) {
            onError(context)
            Timber.e(e)
            installer.eventSender.logEventWithParams(
                "mod_error_install",
                mapOf("error" to errorMessageOf(e), "name" to modName, "id" to modId),
            )
            installer.logThrowable(e)
        }
    }
}
