/*
 * Holds the add-mod screen state and its seven callbacks and, when invoked inside composition,
 * passes them all to AddModScreenContent.
 */
package app.addmod

import androidx.compose.runtime.Composable

internal class AddModScreenLambda(
    private val state: AddModScreenState,
    private val onBackClick: () -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onDescriptionChange: (String) -> Unit,
    private val onAuthorChange: (String) -> Unit,
    private val onScreenshotClick: () -> Unit,
    private val onModClick: () -> Unit,
    private val onSubmitClick: () -> Unit
) {

    @Composable
    fun invoke() {
        // The screenshot and mod callbacks are handed over under the content's
        // onChooseScreenshotClick and onChooseModClick names.
        AddModScreenContent(
            state = state,
            onBackClick = onBackClick,
            onNameChange = onNameChange,
            onDescriptionChange = onDescriptionChange,
            onAuthorChange = onAuthorChange,
            onChooseScreenshotClick = onScreenshotClick,
            onChooseModClick = onModClick,
            onSubmitClick = onSubmitClick
        )
    }
}
