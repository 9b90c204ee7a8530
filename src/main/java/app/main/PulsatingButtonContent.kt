/*
 * Draws the inside of a button row while it is loading: an optional leading composable, followed
 * by a centered, single-line loading label.
 */
package app.main

import melon.mods.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.AppTypography

class PulsatingButtonContent(private val content: (@Composable () -> Unit)?) {
    @Composable
    operator fun RowScope.invoke() {
        // Without content only the label is drawn. With content, a 4 dp spacer separates it from
        // the label.
        if (content != null) {
            content()
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = stringResource(R.string.loading),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.plainTitleTextStyle,
        )
    }
}
