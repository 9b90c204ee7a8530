/*
 * Shows the caller's content in a panel centred on the screen, with a Cancel button underneath.
 * The panel uses the theme's primaryContainer colour and large shape. The content lambda runs in
 * the column's scope, so its children stack from the top and are centred horizontally, above a
 * 16dp gap and the SecondaryButton that calls onCancelClick.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.SecondaryButton
import melon.mods.R

@Composable
fun Menu(
    onCancelClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp)
    val alignment = Alignment.Center
    // The box fills the screen minus 24dp on each side, so the panel is centred both ways and
    // never touches the side edges.
    Box(modifier = modifier, contentAlignment = alignment) {
        // The background comes before padding in the chain, so the colour also covers the 24dp
        // inner margin.
        val panelModifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = MaterialTheme.shapes.large
            )
            .padding(24.dp)
        val columnArrangement = Arrangement.Top
        val columnAlignment = Alignment.CenterHorizontally
        Column(
            modifier = panelModifier,
            verticalArrangement = columnArrangement,
            horizontalAlignment = columnAlignment
        ) {
            content()

            Spacer(modifier = Modifier.height(16.dp))

            val cancelText = stringResource(R.string.cancel)
            SecondaryButton(
                text = cancelText,
                onClick = onCancelClick
            )
        }
    }
}
