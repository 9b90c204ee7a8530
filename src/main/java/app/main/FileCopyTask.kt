package app.main

import android.content.Context
import app.dao.ZipModInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileCopyTask(private val host: ModViewModel, private val context: Context, private val directory: File) {

    suspend fun run() {
        val data = host.modRepository
        val modId = host.modId
        val state = host.state
        val mod = state.mod
        val name = mod.name
        val path = mod.files
        val type = state.installType
        val onSuccess = ScreenCallback(host, 8)
        val onError = ScreenCallback(host, 9)
        // The installer runs on the IO dispatcher. run suspends until it returns, and only then is
        // the install progress cleared.
        withContext(Dispatchers.IO, ZipModInstaller(directory, data, context, modId, path, onSuccess, name, onError, type))
        host.updateState(NavigationLambda.clearBannerDisabled)
    }
}
