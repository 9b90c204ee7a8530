package app.main

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val isPickerMode: Boolean,
    private val onPickerClick: () -> Unit,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        // Variant 0 uses ButtonContent; every other value uses the picker button.
        when (variant) {
            0 -> ButtonContent(isPickerMode, onPickerClick)
            else -> ModScreenActions.PickerButton(isPickerMode, onPickerClick)
        }
    }
}
