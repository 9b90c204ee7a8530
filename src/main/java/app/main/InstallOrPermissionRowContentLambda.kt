/*
 * Picks either an install button or a permission settings row based on kind, and draws that row as
 * a full-width clickable line with the permission's label and a switch.
 */
package app.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class InstallOrPermissionRowContentLambda(
    val kind: Int,
    val value: Int,
    val enabled: Boolean,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Kind 0 shows InstallButton, and any other value, including negatives, shows
        // PermissionRow with the same value, enabled and onClick.
        when (kind) {
            0 -> InstallButton(value, onClick, enabled)
            else -> PermissionComponents.PermissionRow(value, enabled, onClick)
        }
    }
}

/** Rows of the permission settings. */
object PermissionComponents {
    /** The permission named by [value] (a string resource) and whether it is given. */
    @Composable
    fun PermissionRow(value: Int, enabled: Boolean, onClick: () -> Unit) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label all the width the switch leaves over, which pushes the
            // switch to the end of the row.
            Text(stringResource(value), Modifier.weight(1f))
            // The switch drops the new checked value and just calls onClick, so its state only
            // follows enabled.
            Switch(checked = enabled, onCheckedChange = { onClick() })
        }
    }
}
