/*
 * Keeps composable UI fragments and three Firebase Remote Config readers as fields on one
 * singleton, so each caller reuses the same lambda instances. With @JvmField, each property is
 * compiled to a plain static field that Java code can read without a getter. The preview lambdas
 * build the add-mod and game screens with default state objects. They wire those screens to
 * handlers held in InitLambda and UiStateReducer. The category lambdas are icon and title pairs
 * that callers place into slots.
 */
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
	 * The three remote-config readers differ only in which typed getter they call on the config
	 * for the given key. A key with no fetched or default value yields the library's default for
	 * that type.
	 */
	@JvmField
	val remoteConfigBoolean: Function2<FirebaseRemoteConfig, String, Boolean> =
		{ config, key ->
			config.getBoolean(key)
		}
	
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
	
	@JvmField
	val toolbarLambda3: @Composable () -> Unit = {
	}
	
	@JvmField
	val toolbarLambda4: @Composable () -> Unit = {
	}
	
	/**
	 * Uses the plain Text style, unlike the category titles, which pass
	 * AppTypography.titleTextStyle.
	 */
	@JvmField
	val addModTitleText: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.title_mod)
		)
	}
	
	@JvmField
	val addModWhatText: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.what)
		)
	}
	
	@JvmField
	val addModRulesText: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.rules)
		)
	}
	
	/**
	 * A new AddModScreenState() is built each time this lambda composes, because it is not
	 * remembered. The three text callbacks wrap UiStateReducer functions in new lambdas that
	 * forward the typed String. The click handlers are passed as the InitLambda fields themselves.
	 */
	@JvmField
	val addModScreenPreview: @Composable () -> Unit = {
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
	
	/**
	 * Passes the addModScreenPreview field as the Surface content. The field is read when this
	 * lambda runs, so both fields share one instance whatever their order.
	 */
	@JvmField
	val addModScreenPreviewSurface: @Composable () -> Unit = {
		Surface(
			content = addModScreenPreview
		)
	}
	
	@JvmField
	val adCoinsMenuTrailingIcon: @Composable () -> Unit = {
	}
	
	/**
	 * contentDescription is null, so accessibility services treat this icon, like the other icons
	 * here, as decorative.
	 */
	@JvmField
	val dialogsBackIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_back),
			contentDescription = null
		)
	}
	
	@JvmField
	val dialogsPlayIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_play),
			contentDescription = null
		)
	}
	
	/**
	 * Each item click forwards its Int to UiStateReducer.intToUnit. The state is a fresh default
	 * GameScreenState each time this composes.
	 */
	@JvmField
	val gameScreenPreview: @Composable () -> Unit = {
		GameScreenContent(
			state = GameScreenState(),
			onItemClick = { UiStateReducer.intToUnit(it) },
			onBackClick = InitLambda.onCoinsMenuClick
		)
	}
	
	@JvmField
	val gameScreenPreviewSurface: @Composable () -> Unit = {
		Surface(
			content = gameScreenPreview
		)
	}
	
	/**
	 * TalmeZo.getNewGameLaunchAd() is checked on every composition. The icon is emitted only when
	 * it returns NewGameAdType.REWARDED, and for any other value the slot stays empty.
	 */
	@JvmField
	val categoriesRewardedAdIcon: @Composable () -> Unit = {
		if (TalmeZo.getNewGameLaunchAd() == NewGameAdType.REWARDED) {
			Icon(
				painter = painterResource(R.drawable.icon_mashup),
				contentDescription = null
			)
		}
	}
	
	/**
	 * The category titles share titleTextStyle. From Movies on, each title follows the lambda
	 * holding its icon.
	 */
	@JvmField
	val categoriesBooksTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.books),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesMoviesIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.film_cat),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesMoviesTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.movies),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesHistoryIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.history_img_cat),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesHistoryTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.history),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesReligionIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_religion),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesReligionTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.religion),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesArtIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_art),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesArtTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.art),
			style = AppTypography.titleTextStyle
		)
	}
	
	@JvmField
	val categoriesGeneralKnowledgeIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_grey),
			contentDescription = null
		)
	}
	
	@JvmField
	val categoriesGeneralKnowledgeTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.general_knowledge),
			style = AppTypography.titleTextStyle
		)
	}
	
	/**
	 * Uses the same icon_grey drawable as categoriesGeneralKnowledgeIcon, so General knowledge and
	 * Computers show the same icon.
	 */
	@JvmField
	val categoriesComputersIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.icon_grey),
			contentDescription = null
		)
	}
	
	/**
	 * As with every title here, stringResource reads the text from the current configuration at
	 * composition time. The text therefore follows the device language.
	 */
	@JvmField
	val categoriesComputersTitle: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.computers),
			style = AppTypography.titleTextStyle
		)
	}
}
