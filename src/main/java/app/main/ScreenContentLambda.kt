package app.main

import androidx.compose.runtime.Composable
import app.data.ModEntity

/**
 * Holds fixed arguments and forwards them unchanged to ModItem on every composition.
 */
class ScreenContentLambda(
    private val data: ModEntity,
    private val title: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ModItem(
            data = data,
            onClick = onClick,
            title = title,
            enabled = enabled
        )
    }
}
