/*
 * When invoked, reloads the repository's directories for the given context and suspends until that
 * finishes.
 */
package app.main

import android.content.Context

class ModUninstallTask constructor(
    private val viewModel: ModViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        viewModel.filesRepository.loadDirectories(context)
    }
}
