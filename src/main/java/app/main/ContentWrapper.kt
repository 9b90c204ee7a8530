/*
 * Wraps the picker button in a callable class, so that invoking it during composition calls
 * ButtonContent with the stored picker mode and click handler.
 */
package app.main

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val isPickerMode: Boolean,
    private val onPickerClick: () -> Unit,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        // Every variant draws the same picker button.
        when (variant) {
            0 -> ButtonContent(isPickerMode, onPickerClick)
            else -> ButtonContent(isPickerMode, onPickerClick)
        }
    }
}
