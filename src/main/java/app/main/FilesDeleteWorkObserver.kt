/*
 * A suspend function that starts observing WorkManager jobs tagged "files_delete_worker" for the
 * given lifecycle owner. Each new list of work infos goes to a WorkInfoObserver built from the
 * view model and context.
 */
package app.main

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope

internal class FilesDeleteWorkObserver(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val repository: ModsManagerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val liveData: LiveData<List<WorkInfo>> =
            repository.workManager.getWorkInfosByTagLiveData("files_delete_worker")

        val onChanged = WorkInfoObserver(repository, context)

        @Suppress("UNCHECKED_CAST")
        liveData.observe(lifecycleOwner, FunctionObserver { onChanged(it as List<WorkInfo>) })
    }
}
