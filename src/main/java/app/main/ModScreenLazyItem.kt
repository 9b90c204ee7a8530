package app.main

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp
import app.ui.compose.AppTheme
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose2.Buttons
import app.dialogs.DialogActionDispatcher
import app.compose.CallbackLambda
import app.data.ItemType
import app.talmezo.TalmeZo
import de.charlex.compose.HtmlTextKt
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * Content of one lazy list item on the mod screen. The callbacks and the two change masks are
 * captured at construction and read on every composition.
 */
class ModScreenLazyItem(val state: ModScreenState,
	val onPrimaryAction: Function0<Unit>,
	val changedFlags: Int,
	val onUpgrade: Function1<String, Unit>,
	val onSave: Function0<Unit>,
	val changedFlags2: Int,
	val onDismiss: Function0<Unit>,
	val onLinkClick: Function1<String, Unit>,
	val onOtherLinkClick: Function1<String, Unit>,
	val onSelect: Function1<ModScreenState, Unit>,
	val onRefresh: Function0<Unit>,
	val onUpgradeClick: Function0<Unit>) : Function3<LazyItemScope, Composer, Int, Unit> {
	override fun invoke(
		scope: LazyItemScope,
		composer: Composer,
		changed: Int
	) {
		// When the change mask reports nothing changed and the composer allows skipping, the whole
		// item is skipped and its slots are left untouched. Every start/end pair below only runs
		// on a full pass.
		if (changed and 0x51 == 0x10 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
					2050360624,
					changed,
					-1,
					"melon.mods.feature.main.presentation.ModScreenContent.<anonymous>.<anonymous>.<anonymous> (ModScreen.kt:184)"
				)
			}
			val state = this.state
			val onPrimaryAction = this.onPrimaryAction
			val onSave = this.onSave
			val changedFlags2 = this.changedFlags2
			val onDismiss = this.onDismiss
			val onRefresh = this.onRefresh
			val changedFlags = this.changedFlags
			val onOtherLinkClick = this.onOtherLinkClick
			val onLinkClick = this.onLinkClick
			val onSelect = this.onSelect
			val onUpgrade = this.onUpgrade
			val onUpgradeClick = this.onUpgradeClick
			// This group and the node opened below make up the outer column. They are closed only
			// at 458–461, after all of the item's content.
			composer.startReplaceableGroup(-483455358)
			val modifier = androidx.compose.ui.Modifier.Companion
			val top = Arrangement.Top
			val columnMeasurePolicy =
				androidx.compose.animation.a_2.k(Alignment.Companion, top, composer, 0, -1323940314)
			val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
			val currentCompositionLocalMap = composer.currentCompositionLocalMap
			val constructorLambda = ComposeUiNode.Constructor
			val materialized = LayoutKt.modifierMaterializerOf(modifier)
			// A node may only be emitted under a compatible applier. Otherwise composition is
			// aborted here.
			if (composer.applier !is Applier<*>) {
				ComposablesKt.invalidApplier()
			}
			composer.startReusableNode()
			// On first composition a layout node is created; on later passes the existing node is
			// reused.
			if (composer.inserting) {
				composer.createNode(constructorLambda)
			} else {
				composer.useNode()
			}
			val columnUpdater = Updater.constructor_impl(composer)
			val setColumnKeyHash = android.support.v4.media.a_2.v(
				ComposeUiNode.Companion, columnUpdater, columnMeasurePolicy, columnUpdater, currentCompositionLocalMap
			)
			// The composite key hash is written only when the node is new or the hash has moved.
			// This avoids a write on every recomposition.
			if (columnUpdater.inserting || columnUpdater.rememberedValue() != currentCompositeKeyHash) {
				android.support.v4.media.a_2.w(currentCompositeKeyHash, columnUpdater, currentCompositeKeyHash, setColumnKeyHash)
			}
			android.support.v4.media.a_2.x(
				0, materialized, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585
			)
			// The gallery has a fixed 100dp height and scrolls sideways, so any number of videos
			// and screenshots fit without growing the item.
			val fillMaxWidth = modifier.fillMaxWidth().height(100.dp)
			val galleryModifier = fillMaxWidth.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
				.horizontalScroll(ScrollKt.rememberScrollState(0, composer, 0, 1))
			val start = Arrangement.Start
			composer.startReplaceableGroup(693286680)
			val rowMeasurePolicy =
				androidx.compose.animation.a_2.j(Alignment.Companion, start, composer, 0, -1323940314)
			val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
			val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
			val constructorLambda2 = ComposeUiNode.Constructor
			val materialized2 = LayoutKt.modifierMaterializerOf(galleryModifier)
			if (composer.applier !is Applier<*>) {
				ComposablesKt.invalidApplier()
			}
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(constructorLambda2)
			} else {
				composer.useNode()
			}
			val galleryUpdater = Updater.constructor_impl(composer)
			val setGalleryKeyHash = android.support.v4.media.a_2.v(
				ComposeUiNode.Companion, galleryUpdater, rowMeasurePolicy, galleryUpdater, currentCompositionLocalMap2
			)
			if (galleryUpdater.inserting || galleryUpdater.rememberedValue() != currentCompositeKeyHash2) {
				android.support.v4.media.a_2.w(currentCompositeKeyHash2, galleryUpdater, currentCompositeKeyHash2, setGalleryKeyHash)
			}
			android.support.v4.media.a_2.x(
				0, materialized2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585
			)
			val mod = state.mod
			val video1 = mod.video1
			val url = video1?.url
			// This group is opened even when the url is null, so the slot layout after it does not
			// depend on whether a video exists. The end call at 158 must stay outside the if.
			composer.startReplaceableGroup(-376741763)
			if (url != null) {
				composer.startReplaceableGroup(511388516)
				// Uses the non-short-circuit "or" so both changed() calls always run. Each one
				// reads and writes its own slot, so skipping the second would misalign every slot
				// after it.
				val videoChanged = composer.changed(onLinkClick) or composer.changed(url)
				// The action is rebuilt only when onLinkClick or the url changes, so itemVideo
				// receives the same instance across recompositions.
				var videoAction = composer.rememberedValue()
				if (videoChanged || videoAction == Composer.Empty) {
					videoAction = LinkClickAction(1, url, onLinkClick)
					composer.updateRememberedValue(videoAction)
				}
				composer.endReplaceableGroup()
				itemVideo(videoAction as Function0<Unit>, composer, 0)
			}
			composer.endReplaceableGroup()
			val video2 = mod.video2
			val url2 = video2?.url
			composer.startReplaceableGroup(-376741665)
			if (url2 != null) {
				composer.startReplaceableGroup(511388516)
				val video2Changed = composer.changed(onLinkClick) or composer.changed(url2)
				var video2Action = composer.rememberedValue()
				if (video2Changed || video2Action == Composer.Empty) {
					video2Action = LinkClickAction(2, url2, onLinkClick)
					composer.updateRememberedValue(video2Action)
				}
				composer.endReplaceableGroup()
				itemVideo(video2Action as Function0<Unit>, composer, 0)
			}
			composer.endReplaceableGroup()
			val screenshot1Url = mod.screenshot1.url
			val screenshot2Url = mod.screenshot2?.url
			val screenshot3Url = mod.screenshot3?.url
			// screenshot1 is read without a null check, so it is always shown. Its callback is
			// built on every pass rather than remembered.
			itemImage(screenshot1Url, CallbackLambda(onOtherLinkClick, state, 8), composer, 0)
			composer.startReplaceableGroup(-376741453)
			if (screenshot2Url != null) {
				composer.startReplaceableGroup(511388516)
				val screenshot2Changed = composer.changed(onOtherLinkClick) or composer.changed(screenshot2Url)
				var screenshot2Action = composer.rememberedValue()
				if (screenshot2Changed || screenshot2Action == Composer.Empty) {
					screenshot2Action = LinkClickAction(3, screenshot2Url, onOtherLinkClick)
					composer.updateRememberedValue(screenshot2Action)
				}
				composer.endReplaceableGroup()
				itemImage(screenshot2Url, screenshot2Action as Function0<Unit>, composer, 0)
			}
			composer.endReplaceableGroup()
			composer.startReplaceableGroup(-2031915010)
			if (screenshot3Url != null) {
				composer.startReplaceableGroup(511388516)
				val screenshot3Changed = composer.changed(onOtherLinkClick) or composer.changed(screenshot3Url)
				var screenshot3Action = composer.rememberedValue()
				if (screenshot3Changed || screenshot3Action == Composer.Empty) {
					screenshot3Action = LinkClickAction(4, screenshot3Url, onOtherLinkClick)
					composer.updateRememberedValue(screenshot3Action)
				}
				composer.endReplaceableGroup()
				itemImage(screenshot3Url, screenshot3Action as Function0<Unit>, composer, 0)
			}
			composer.endReplaceableGroup()
			// These four calls close, in reverse order, what the gallery row opened at 117–140.
			// Reordering or dropping one unbalances the composer.
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			SpacerKt.Spacer(modifier.height(16.dp), composer, 6)
			val fillMaxWidth2 = modifier.fillMaxWidth()
			val centerVertically = Alignment.CenterVertically
			composer.startReplaceableGroup(693286680)
			val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48)
			composer.startReplaceableGroup(-1323940314)
			val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
			val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
			val constructorLambda3 = ComposeUiNode.Constructor
			val materialized3 = LayoutKt.modifierMaterializerOf(fillMaxWidth2)
			if (composer.applier !is Applier<*>) {
				ComposablesKt.invalidApplier()
			}
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(constructorLambda3)
			} else {
				composer.useNode()
			}
			val ratingUpdater = Updater.constructor_impl(composer)
			val setRatingKeyHash = android.support.v4.media.a_2.v(
				ComposeUiNode.Companion, ratingUpdater, rowMeasurePolicy2, ratingUpdater, currentCompositionLocalMap3
			)
			if (ratingUpdater.inserting || ratingUpdater.rememberedValue() != currentCompositeKeyHash3) {
				android.support.v4.media.a_2.w(currentCompositeKeyHash3, ratingUpdater, currentCompositeKeyHash3, setRatingKeyHash)
			}
			android.support.v4.media.a_2.x(
				0, materialized3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585
			)
			// Moves the caller's bits 22–24 into bits 4–6 and adds 0x8. For example,
			// changedFlags=0x00400000 shifts to 0x10, masks to 0x10, and becomes 0x18.
			rateView(state, onSelect, composer, changedFlags shr 18 and 0x70 or 0x8)
			// Weighted spacer pushes the favorite toggle to the end of the row
			val weightModifier = androidx.compose.foundation.layout.e_2.a(RowScopeInstance, modifier.width(0.dp), 1.0f, false, 2, null)
			SpacerKt.Spacer(weightModifier, composer, 0)
			val isFavorite = state.isFavorite
			favoriteView(isFavorite, onRefresh, composer, changedFlags shr 21 and 0x70)
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			SpacerKt.Spacer(modifier.height(16.dp), composer, 6)
			val titleModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
			val name = mod.name
			val titleTextStyle = AppTypography.titleTextStyle
			TextKt.Text_fLXpl1I(
				name, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
				titleTextStyle, composer, 48, 196608, 32764
			)
			// The group is opened before the length check, so an empty author removes the row
			// without shifting later slots.
			composer.startReplaceableGroup(-2031913952)
			val author = mod.author
			// With an empty author, both the 12dp spacer and the whole author row are left out.
			if (author.length > 0) {
				SpacerKt.Spacer(modifier.height(12.dp), composer, 6)
				val authorRowModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
				composer.startReplaceableGroup(693286680)
				val authorRowPolicy =
					androidx.compose.animation.a_2.j(Alignment.Companion, start, composer, 0, -1323940314)
				val currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
				val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
				val constructorLambda4 = ComposeUiNode.Constructor
				val materialized4 = LayoutKt.modifierMaterializerOf(authorRowModifier)
				if (composer.applier !is Applier<*>) {
					ComposablesKt.invalidApplier()
				}
				composer.startReusableNode()
				if (composer.inserting) {
					composer.createNode(constructorLambda4)
				} else {
					composer.useNode()
				}
				val authorUpdater = Updater.constructor_impl(composer)
				val setAuthorKeyHash = android.support.v4.media.a_2.v(
					ComposeUiNode.Companion, authorUpdater, authorRowPolicy, authorUpdater, currentCompositionLocalMap4
				)
				if (authorUpdater.inserting || authorUpdater.rememberedValue() != currentCompositeKeyHash4) {
					android.support.v4.media.a_2.w(currentCompositeKeyHash4, authorUpdater, currentCompositeKeyHash4, setAuthorKeyHash)
				}
				android.support.v4.media.a_2.x(
					0, materialized4, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585
				)
				val texts = StringResources_androidKt.stringResource(2131952080, arrayOf<Any>(author), composer, 70)
				TextKt.Text_fLXpl1I(
					texts, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
					null, composer, 0, 0, 65534
				)
				SpacerKt.Spacer(modifier.width(8.dp), composer, 6)
				val authorModifier = modifier.clickable(onClick = onUpgradeClick)
				val primary = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).primary
				val boldTextStyle = AppTypography.boldTextStyle
				TextKt.Text_fLXpl1I(
					author, authorModifier, primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
					boldTextStyle, composer, 0, 196608, 32760
				)
				composer.endReplaceableGroup()
				composer.endNode()
				composer.endReplaceableGroup()
				composer.endReplaceableGroup()
			}
			composer.endReplaceableGroup()
			val isMods = state.isMods
			val isSaves = state.isSaves
			val installedMods = state.installedMods
			val installedSaves = state.installedSaves
			// Each requested kind must equal its installed flag. For example, isMods=true,
			// isSaves=false, installedMods=true, installedSaves=false gives true. isMods=false
			// with installedMods=true gives false. All four false also gives true.
			val installedMatches = listOf(isMods, isSaves) == listOf(installedMods, installedSaves)
			composer.startReplaceableGroup(-2031912930)
			// Each branch below opens its own keyed group. Switching branches replaces the slots
			// instead of reusing the previous branch's state.
			if (state.showInstallButton) {
				SpacerKt.Spacer(modifier.height(16.dp), composer, 6)
				// When every requested kind is already installed, a single primary action is shown
				// and the type-specific paths are not taken.
				if (installedMatches) {
					composer.startReplaceableGroup(-2031912776)
					item(2131952111, changedFlags shr 24 and 0x70 or 0x6, 4, composer, onPrimaryAction, false)
					composer.endReplaceableGroup()
				} else {
					val type = mod.type
					// PROMOTED and PREMIUM take precedence over the mods/saves flags. Only other
					// types reach the per-kind buttons.
					if (type == ItemType.PROMOTED) {
						composer.startReplaceableGroup(-2031912592)
						val badgeType = state.badgeType
						val promotedText = StringResources_androidKt.stringResource(2131952100, arrayOf<Any>(badgeType), composer, 70)
						composer.startReplaceableGroup(1157296644)
						// The dispatcher is rebuilt only when onUpgrade changes. Its second
						// argument differs per branch (2 to 5), and each branch keeps its own
						// remembered instance.
						val changed1 = composer.changed(onUpgrade)
						var promotedAction = composer.rememberedValue()
						if (changed1 || promotedAction == Composer.Empty) {
							promotedAction = DialogActionDispatcher(onUpgrade, 2)
							composer.updateRememberedValue(promotedAction)
						}
						composer.endReplaceableGroup()
						activity(
							promotedText,
							promotedAction as Function0<Unit>,
							true,
							composer,
							384,
							0
						)
						composer.endReplaceableGroup()
					} else if (type == ItemType.PREMIUM) {
						composer.startReplaceableGroup(-2031912192)
						composer.startReplaceableGroup(1157296644)
						val premiumChanged = composer.changed(onUpgrade)
						var premiumAction = composer.rememberedValue()
						if (premiumChanged || premiumAction == Composer.Empty) {
							premiumAction = DialogActionDispatcher(onUpgrade, 3)
							composer.updateRememberedValue(premiumAction)
						}
						composer.endReplaceableGroup()
						item(2131952098, 6, 4, composer, premiumAction as Function0<Unit>, false)
						composer.endReplaceableGroup()
					} else {
						composer.startReplaceableGroup(-2031911925)
						composer.startReplaceableGroup(-2031911891)
						// When both kinds are requested, an error line is shown above the two
						// per-kind buttons. Both buttons are still rendered.
						if (isMods && isSaves) {
							val errorModifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp).padding(bottom = 16.dp)
							val o2 = StringResources_androidKt.stringResource(2131952099, composer, 6)
							val bodySmall = AppTheme.typography.bodySmall
							val error = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).error
							TextKt.Text_fLXpl1I(
								o2, errorModifier, error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
								bodySmall, composer, 48, 0, 32760
							)
						}
						composer.endReplaceableGroup()
						composer.startReplaceableGroup(-2031911228)
						// Each requested kind gets one button. If that kind is installed, the
						// button runs onPrimaryAction; if not, it goes through onUpgrade. For
						// example, mods installed with saves missing shows the mods primary item
						// and the saves upgrade item.
						if (isMods) {
							if (installedMods) {
								composer.startReplaceableGroup(-2031911147)
								item(2131952114, changedFlags shr 24 and 0x70 or 0x6, 4, composer, onPrimaryAction, false)
								composer.endReplaceableGroup()
							} else {
								composer.startReplaceableGroup(-2031910983)
								composer.startReplaceableGroup(1157296644)
								val modsChanged = composer.changed(onUpgrade)
								var modsAction = composer.rememberedValue()
								if (modsChanged || modsAction == Composer.Empty) {
									modsAction = DialogActionDispatcher(onUpgrade, 4)
									composer.updateRememberedValue(modsAction)
								}
								composer.endReplaceableGroup()
								item(2131952101, 6, 4, composer, modsAction as Function0<Unit>, false)
								composer.endReplaceableGroup()
							}
						}
						// This closes the mods group before the saves check. Saves therefore
						// render under the enclosing group at 353.
						composer.endReplaceableGroup()
						if (isSaves) {
							if (installedSaves) {
								composer.startReplaceableGroup(-2031910434)
								item(2131952115, changedFlags shr 24 and 0x70 or 0x6, 4, composer, onPrimaryAction, false)
								composer.endReplaceableGroup()
							} else {
								composer.startReplaceableGroup(-2031910269)
								composer.startReplaceableGroup(1157296644)
								val savesChanged = composer.changed(onUpgrade)
								var savesAction = composer.rememberedValue()
								if (savesChanged || savesAction == Composer.Empty) {
									savesAction = DialogActionDispatcher(onUpgrade, 5)
									composer.updateRememberedValue(savesAction)
								}
								composer.endReplaceableGroup()
								item(2131952102, 6, 4, composer, savesAction as Function0<Unit>, false)
								composer.endReplaceableGroup()
							}
						}
						composer.endReplaceableGroup()
					}
				}
			}
			composer.endReplaceableGroup()
			val modifier20 = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp).padding(bottom = 16.dp)
			val lifebuoy = StringResources_androidKt.stringResource(2131952109, composer, 6)
			// The action button is always shown, whether or not the install area above appears.
			Buttons.actionButton(
				lifebuoy,
				onSave,
				modifier20,
				false,
				null,
				null,
				null,
				composer,
				changedFlags2 shr 6 and 0x70 or 0x180,
				120
			)
			composer.startReplaceableGroup(-2031909362)
			// The banner and its spacers appear only without a subscription and when the "mrec"
			// flag reads true.
			if (!state.hasSubscription && TalmeZo.getBoolean("mrec", true)) {
				SpacerKt.Spacer(modifier.height(8.dp), composer, 6)
				Banner2.showBanner(true, composer, 6, 0)
				SpacerKt.Spacer(modifier.height(16.dp), composer, 6)
			}
			composer.endReplaceableGroup()
			val descriptionModifier = modifier.fillMaxWidth().wrapContentHeight()
				.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
			val description = mod.description
			val bodyMedium = AppTheme.typography.bodyMedium
			val onBackground = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).onBackground
			HtmlTextKt.HtmlText_w2IS2RY_2(
				descriptionModifier, description, null, null, onBackground, 0L, null, null, null, 0L,
				null, null, 0L, 0, false, 0, null, null, bodyMedium, composer, 6, 0, 262124
			)
			composer.startReplaceableGroup(-2031908572)
			// The text button under the description appears only when every requested kind is
			// installed, matching the primary action shown at 315.
			if (installedMatches) {
				SpacerKt.Spacer(modifier.height(32.dp), composer, 6)
				val modifier3 = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
				val support = StringResources_androidKt.stringResource(2131952081, composer, 6)
				Buttons.text(
					support,
					onDismiss,
					modifier3,
					null,
					composer,
					changedFlags shr 15 and 0x70 or 0x180,
					8
				)
			}
			composer.endReplaceableGroup()
			SpacerKt.Spacer(modifier.height(24.dp), composer, 6)
			// The final 24dp spacer above is the last child of the column. These calls close the
			// group and node opened at 85–110.
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			// This ends the trace section opened at 65 only if tracing is still in progress.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
	}
}
