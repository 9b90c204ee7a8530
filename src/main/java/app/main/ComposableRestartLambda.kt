package app.main

import androidx.compose.runtime.Composable

internal class ComposableRestartLambda(
    val kind: Int,
    val value: Int,
    val enabled: Boolean,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Kind 0 shows the install button. Any other kind shows a permission row. Both get value
        // as their first argument.
        when (kind) {
            0 -> installButtonFromRes(value, onClick, enabled)
            else -> PermissionComponents.PermissionRow(value, enabled, onClick)
        }
    }
}
