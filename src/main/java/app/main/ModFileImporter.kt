/*
 * Builds a suspend callback that launches a file copy task on the view model's scope and returns
 * without waiting for the copy to finish.
 */
package app.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch

internal fun ModFileImporter(viewModel: ModViewModel, context: Context): suspend (File) -> Unit {
    return { file ->
        viewModel.viewModelScope.launch { FileCopyTask(viewModel, context, file).run() }
    }
}
