package app.ui

import androidx.compose.runtime.Composable
import melon.mods.R

/**
 * The configuration model for user interface.
 *
 * @property decorator The main composition decorator.
 * @property theme The theme resource for the MelonMods game.
 */
data class MelonModsUiConfig(
	val theme: Int,
	val decorator: @Composable (content: @Composable () -> Unit) -> Unit
) {

	companion object {
		/**
		 * Default configuration: the shared decorator applies the default system bar icons.
		 */
		val DEFAULT = MelonModsUiConfig(
			decorator = ComposableSingletons.decoratorLambda,
			theme = R.style.Theme_MelonMods
		)
	}

}
