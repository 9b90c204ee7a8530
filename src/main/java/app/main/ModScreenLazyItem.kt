/*
 * Builds the scrolling header of the mod screen from a ModScreenState and a set of callbacks.
 * invoke() lays out one column in this order: a media gallery, a rating and favorite row, the
 * title and author, an install area, a save button, an optional banner, the HTML description and a
 * support button. The install area and the support button both depend on whether the requested
 * mods and saves kinds match what is installed. The code only reads state and passes user taps to
 * the callbacks; it changes nothing itself.
 */
package app.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AppTheme
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import melon.mods.R
import app.dialogs.DialogActionDispatcher
import app.compose.CallbackLambda
import app.dao.ModType
import app.data.ItemType
import app.data.Reaction
import app.talmezo.TalmeZo
import de.charlex.compose.HtmlText

/**
 * Content of one lazy list item on the mod screen (the header: gallery, rating, title, author,
 * install buttons, help, banner, description). The callbacks are captured at construction and
 * read on every composition.
 */
class ModScreenLazyItem(val state: ModScreenState,
	val onPrimaryAction: Function0<Unit>,
	val onUpgrade: (ModType) -> Unit,
	val onSave: Function0<Unit>,
	val onDismiss: Function0<Unit>,
	val onLinkClick: Function1<String, Unit>,
	val onOtherLinkClick: Function1<String, Unit>,
	val onSelect: (Reaction) -> Unit,
	val onRefresh: Function0<Unit>,
	val onUpgradeClick: () -> Unit) {
	/**
	 * The operator form lets callers render the item by calling the instance like a composable
	 * function, as item().
	 */
	@Composable
	operator fun invoke() {
		// Each property is read into a local once, so the remember keys and lambdas below all see
		// the same values during this composition.
		val state = this.state
		val onPrimaryAction = this.onPrimaryAction
		val onSave = this.onSave
		val onDismiss = this.onDismiss
		val onRefresh = this.onRefresh
		val onOtherLinkClick = this.onOtherLinkClick
		val onLinkClick = this.onLinkClick
		val onSelect = this.onSelect
		val onUpgrade = this.onUpgrade
		val onUpgradeClick = this.onUpgradeClick
		// The outer column holds all of the item's content.
		val modifier = androidx.compose.ui.Modifier.Companion
		val top = Arrangement.Top
		Column(modifier, verticalArrangement = top) {
			// The gallery row is a fixed 100dp tall and scrolls sideways; its scroll position is
			// remembered and starts at 0.
			val fillMaxWidth = modifier.fillMaxWidth().height(100.dp)
			val galleryModifier = fillMaxWidth.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
				.horizontalScroll(rememberScrollState(0))
			val start = Arrangement.Start
			Row(galleryModifier, horizontalArrangement = start) {
				// Videos come before screenshots, and each video tile appears only when its url is
				// non-null.
				val mod = state.mod
				val video1 = mod.video1
				val url = video1?.url
				if (url != null) {
					// The action is rebuilt only when onLinkClick or the url changes, so ItemVideo
					// receives the same instance across recompositions.
					val videoAction = remember(onLinkClick, url) { StringCallbackLambda(1, url, onLinkClick) }
					ItemVideo(videoAction)
				}
				val video2 = mod.video2
				val url2 = video2?.url
				if (url2 != null) {
					val video2Action = remember(onLinkClick, url2) { StringCallbackLambda(2, url2, onLinkClick) }
					ItemVideo(video2Action)
				}
				// screenshot1 is read without a null check, so the first screenshot tile is always
				// shown, while the second and third tiles depend on their urls.
				val screenshot1Url = mod.screenshot1.url
				val screenshot2Url = mod.screenshot2?.url
				val screenshot3Url = mod.screenshot3?.url
				// Unlike the other actions, this one is not remembered: it is built again on every
				// composition and called from the click lambda.
				val screenshot1Action = CallbackLambda(onOtherLinkClick, state, 8)
				ItemImage(screenshot1Url) { screenshot1Action() }
				if (screenshot2Url != null) {
					val screenshot2Action = remember(onOtherLinkClick, screenshot2Url) {
						StringCallbackLambda(3, screenshot2Url, onOtherLinkClick)
					}
					ItemImage(screenshot2Url, screenshot2Action)
				}
				if (screenshot3Url != null) {
					val screenshot3Action = remember(onOtherLinkClick, screenshot3Url) {
						StringCallbackLambda(4, screenshot3Url, onOtherLinkClick)
					}
					ItemImage(screenshot3Url, screenshot3Action)
				}
			}
			Spacer(modifier.height(16.dp))
			val rateRowModifier = modifier.fillMaxWidth()
			val centerVertically = Alignment.CenterVertically
			Row(rateRowModifier, horizontalArrangement = start, verticalAlignment = centerVertically) {
				RateView(state, onSelect)
				// Weighted spacer pushes the favorite toggle to the end of the row
				Spacer(modifier.width(0.dp).weight(1.0f))
				val isFavorite = state.isFavorite
				FavoriteView(isFavorite, onRefresh)
			}
			Spacer(modifier.height(16.dp))
			val titleModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
			val mod = state.mod
			val name = mod.name
			val titleTextStyle = AppTypography.titleTextStyle
			Text(name, titleModifier, style = titleTextStyle)
			val author = mod.author
			// The author row is skipped when the author string is empty, so its 12dp spacer is
			// skipped too.
			if (author.length > 0) {
				Spacer(modifier.height(12.dp))
				val authorRowModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
				Row(authorRowModifier, horizontalArrangement = start) {
					val authorLabel = stringResource(R.string.mod_author, author)
					Text(authorLabel)
					Spacer(modifier.width(8.dp))
					// Tapping the author name runs onUpgradeClick, not a link callback.
					val authorModifier = modifier.clickable(onClick = onUpgradeClick)
					val primary = MaterialTheme.colorScheme.primary
					val boldTextStyle = AppTypography.boldTextStyle
					Text(author, authorModifier, primary, style = boldTextStyle)
				}
			}
			val isMods = state.isMods
			val isSaves = state.isSaves
			val installedMods = state.installedMods
			val installedSaves = state.installedSaves
			// This is true when both requested flags equal their installed flags. For example,
			// isMods=true, isSaves=false, installedMods=true and installedSaves=false match, so
			// the single install button is shown. With installedMods=false the pair differs, so
			// the branch by item type is used instead.
			val installedMatches = listOf(isMods, isSaves) == listOf(installedMods, installedSaves)
			// When showInstallButton is false, the whole install area and its top spacer are left
			// out. The help button, description and support button are still shown.
			if (state.showInstallButton) {
				Spacer(modifier.height(16.dp))
				if (installedMatches) {
					InstallButton(R.string.mod_install, onPrimaryAction, state.isInstalling)
				} else {
					val type = mod.type
					// When the kinds do not match, PROMOTED and PREMIUM items each get a single
					// unlock button, and the per-kind buttons below are not used.
					if (type == ItemType.PROMOTED) {
						val badgeType = state.badgeType
						val promotedText = stringResource(R.string.mod_install_for_coins, badgeType)
						// The dispatcher is remembered with onUpgrade as its key, so it is rebuilt
						// only when that callback changes; the value it receives is cast to
						// ModType before being passed on.
						val promotedAction = remember(onUpgrade) { DialogActionDispatcher({ onUpgrade(it as ModType) }, 2) }
						InstallButton(promotedText, promotedAction, state.isInstalling)
					} else if (type == ItemType.PREMIUM) {
						val premiumAction = remember(onUpgrade) { DialogActionDispatcher({ onUpgrade(it as ModType) }, 3) }
						InstallButton(R.string.mod_unlock_premium, premiumAction, state.isInstalling)
					} else {
						// When both kinds are requested, the error text appears above the buttons,
						// and both the mods and saves buttons are still drawn below it.
						if (isMods && isSaves) {
							val errorModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp).padding(bottom = 16.dp)
							val errorText = stringResource(R.string.mod_error_mods_and_saves)
							val bodySmall = AppTheme.typography.bodySmall
							val error = MaterialTheme.colorScheme.error
							Text(errorText, errorModifier, error, style = bodySmall)
						}
						if (isMods) {
							// Each kind on its own gets either an install button that uses
							// onPrimaryAction or an unlock button that goes through onUpgrade,
							// depending on its installed flag.
							if (installedMods) {
								InstallButton(R.string.mod_install_mods, onPrimaryAction, state.isInstalling)
							} else {
								val modsAction = remember(onUpgrade) { DialogActionDispatcher({ onUpgrade(it as ModType) }, 4) }
								InstallButton(R.string.mod_unlock_mods, modsAction, state.isInstalling)
							}
						}
						if (isSaves) {
							if (installedSaves) {
								InstallButton(R.string.mod_install_saves, onPrimaryAction, state.isInstalling)
							} else {
								val savesAction = remember(onUpgrade) { DialogActionDispatcher({ onUpgrade(it as ModType) }, 5) }
								InstallButton(R.string.mod_unlock_saves, savesAction, state.isInstalling)
							}
						}
					}
				}
			}
			val helpButtonModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp).padding(bottom = 16.dp)
			val helpText = stringResource(R.string.mod_save)
			app.ui.compose2.SecondaryButton(
				helpText,
				onSave,
				helpButtonModifier
			)
			// The banner appears only when the user has no subscription and the TalmeZo flag read
			// here is true; the flag defaults to true when it is not set.
			if (!state.hasSubscription && TalmeZo.getBoolean("mrec", true)) {
				Spacer(modifier.height(8.dp))
				showBanner(true)
				Spacer(modifier.height(16.dp))
			}
			val descriptionModifier = modifier.fillMaxWidth().wrapContentHeight()
				.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
			val description = mod.description
			val bodyMedium = AppTheme.typography.bodyMedium
			val onBackground = MaterialTheme.colorScheme.onBackground
			// The description is rendered as HTML markup, not plain text, and fills the width with
			// horizontal padding.
			HtmlText(text = description, modifier = descriptionModifier, color = onBackground, style = bodyMedium)
			// The text button under the description appears only when every requested kind is
			// installed, matching the single primary action above.
			if (installedMatches) {
				Spacer(modifier.height(32.dp))
				val supportModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
				val support = stringResource(R.string.mod_support)
				TextButton(onClick = onDismiss, modifier = supportModifier) { Text(support) }
			}
			// The trailing spacer leaves 24dp below the last element, whichever elements were
			// shown.
			Spacer(modifier.height(24.dp))
		}
	}
}
