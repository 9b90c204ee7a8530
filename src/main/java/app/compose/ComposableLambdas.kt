package app.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import melon.mods.R
import app.addmod.AddModScreenContent
import app.addmod.AddModScreenState
import app.analytics.InitLambda
import ads.NewGameAdType
import app.game.GameScreenContent
import app.game.GameScreenState
import app.main.MainScreen
import app.network.UiStateReducer
import app.talmezo.TalmeZo
import app.ui.compose.AppTypography
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object ComposableLambdas {
	@JvmField
	val mainActivityContent: @Composable () -> Unit = {
		MainScreen()
	}
	
	/**
	 * Firebase returns the static default (false) when the key has no remote or default value, so
	 * a missing flag reads as off.
	 */
	@JvmField
	val remoteConfigBoolean: Function2<FirebaseRemoteConfig, String, Boolean> =
		{ config, key ->
			config.getBoolean(key)
		}
	
	/**
	 * A key with no value reads as 0.
	 */
	@JvmField
	val remoteConfigLong: Function2<FirebaseRemoteConfig, String, Long> =
		{ config, key ->
			config.getLong(key)
		}
	
	@JvmField
	val remoteConfigString: Function2<FirebaseRemoteConfig, String, String> =
		{ config, key ->
			config.getString(key)
		}
	
	/**
	 * Composes no nodes. It is an empty slot, like the other bodiless lambdas here.
	 */
	@JvmField
	val toolbarLambda3: @Composable () -> Unit = {
	}
	
	@JvmField
	val toolbarLambda4: @Composable () -> Unit = {
	}
	
	@JvmField
	val addModScreenLambda1: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.title_mod)
		)
	}
	
	@JvmField
	val addModScreenLambda2: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.what)
		)
	}
	
	@JvmField
	val addModScreenLambda3: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.rules)
		)
	}
	
	@JvmField
	val addModScreenLambda4: @Composable () -> Unit = {
		AddModScreenContent(
			state = AddModScreenState(),
			onBackClick = InitLambda.onBackClick,
			onNameChange = { UiStateReducer.ignoreString.invoke(it) },
			onDescriptionChange = { UiStateReducer.ignoreOtherString.invoke(it) },
			onAuthorChange = { UiStateReducer.ignoreThirdString.invoke(it) },
			onChooseModClick = InitLambda.onUploadModClick,
			onChooseScreenshotClick = InitLambda.onUploadScreenshotClick,
			onSubmitClick = InitLambda.onSubmitClick
		)
	}
	
	@JvmField
	val addModScreenLambda5: @Composable () -> Unit = {
		Surface(
			content = addModScreenLambda4
		)
	}
	
	@JvmField
	val adCoinsMenuLambda2: @Composable () -> Unit = {
	}
	
	/**
	 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
	 */
	@JvmField
	val dialogsScreenLambda1: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_back),
			contentDescription = null
		)
	}
	
	@JvmField
	val dialogsScreenLambda2: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_play),
			contentDescription = null
		)
	}
	
	@JvmField
	val gameScreenLambda2: @Composable () -> Unit = {
		GameScreenContent(
			state = GameScreenState(),
			onItemClick = { UiStateReducer.intToUnit(it) },
			onBackClick = InitLambda.onCoinsMenuClick
		)
	}
	
	@JvmField
	val gameScreenLambda3: @Composable () -> Unit = {
		Surface(
			content = gameScreenLambda2
		)
	}
	
	/**
	 * The flag is read each time this lambda composes. For any ad type other than REWARDED it
	 * emits nothing, leaving the slot empty.
	 */
	@JvmField
	val categoriesScreenLambda1: @Composable () -> Unit = {
		if (TalmeZo.getNewGameLaunchAd() == NewGameAdType.REWARDED) {
			Icon(
				painter = painterResource(R.drawable.icon_mashup),
				contentDescription = null
			)
		}
	}
	
	/**
	 * The category title lambdas share titleTextStyle. From 11 on, each title follows the lambda
	 * holding its icon.
	 */
	@JvmField
	val categoriesScreenLambda10: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.books),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesScreenLambda11: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.film_cat),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesScreenLambda12: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.movies),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesScreenLambda13: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.history_img_cat),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesScreenLambda14: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.history),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesScreenLambda15: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_religion),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesScreenLambda16: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.religion),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesScreenLambda17: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_art),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesScreenLambda18: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.art),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesScreenLambda19: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_grey),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesScreenLambda20: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.general_knowledge),
			style = AppTypography.titleTextStyle
		)
	}
	
	/**
	 * Uses the same icon_grey drawable as categoriesScreenLambda19, so General knowledge and
	 * Computers show the same icon.
	 */
	@JvmField
	val categoriesScreenLambda21: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_grey),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesScreenLambda22: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.computers),
			style = AppTypography.titleTextStyle
		)
	}
}
