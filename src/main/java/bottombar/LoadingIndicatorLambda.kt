/*
 * Wraps a 24 dp circular progress indicator in a reusable composable lambda, so callers can pass
 * it wherever a slot takes content.
 */
package bottombar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val LoadingIndicatorLambda: @Composable () -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(24.dp)
    )
}
