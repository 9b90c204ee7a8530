/*
 * Copies a picked Uri into cache through the view model's helper and then stores the resulting
 * file. Kind 0 maps to slot 1 and any other kind maps to 0, for both the reporter and the update.
 */
package app.addmod

import android.content.Context
import android.net.Uri

internal class UriFileLambda(
    private val owner: AddModViewModel,
    private val context: Context,
    private val kind: Int
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val file = AddModViewModel.copyUriToCache(
            context = context,
            uri = uri,
            reporter = UnreadableFileReporter(
                viewModel = owner,
                kind = if (kind == 0) 1 else 0
            )
        )
        owner.updateFile(file, if (kind == 0) 1 else 0)
    }
}
