/*
 * Renders one of two upload rows for the add-mod screen, passing both the shared state and a
 * single click callback.
 */
package app.addmod

import androidx.compose.runtime.Composable

internal class ComposableActionLambda(
    private val state: AddModScreenState,
    private val onClick: () -> Unit,
    private val kind: Int
) {

    @Composable
    fun invoke() {
        // Kind 0 gives the mod row, and any other value gives the screenshot row.
        when (kind) {
            0 -> UploadModRow(
                state = state,
                onChooseModClick = onClick
            )

            else -> UploadScreenshotsRow(
                state = state,
                onChooseScreenshotClick = onClick
            )
        }

    }
}
