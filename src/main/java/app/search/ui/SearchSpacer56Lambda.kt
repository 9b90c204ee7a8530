package app.search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchSpacer56Lambda {

    @Composable
    operator fun invoke() {
        Spacer(Modifier.height(56.dp))
    }
}
