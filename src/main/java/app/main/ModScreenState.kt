package app.main

import app.dao.ModType
import melon.mods.R
import app.data.ItemsResponseEntity
import app.data.Reaction
import app.data.ItemType
import app.talmezo.TalmeZo
import billing.CoinAmount

/**
 * showInstallForCoins takes the remote flag "show_install_coins" (false if unset) when a state is
 * built without it; copy() keeps the current value instead.
 */
data class ModScreenState(
    val showInstallButton: Boolean,
    val isGameInstalled: Boolean = false,
    val showInstallGameDialog: Boolean = false,
    val hasSubscription: Boolean = false,
    val isLoading: Boolean = false,
    val mod: ItemsResponseEntity = ItemsResponseEntity.EMPTY,
    val installType: ModType = ModType.ALL,
    val isMods: Boolean = false,
    val isSaves: Boolean = false,
    val installedMods: Boolean = false,
    val installedSaves: Boolean = false,
    val reaction: Reaction = Reaction.NONE,
    val isFavorite: Boolean = false,
    val coins: Int = 0,
    val showUninstallDialog: Boolean = false,
    val showAdCoinsMenu: Boolean = false,
    val showSuccessPaymentAlert: Boolean = false,
    val adRewardInCoins: Int = 0,
    val shouldSpendCoinsAfterInstall: Boolean = false,
    val showInstallForCoins: Boolean = TalmeZo.getBoolean("show_install_coins", false),
    val showNotEnoughCoins: Boolean = false,
    val recommends: List<ItemsResponseEntity> = listOf(),
    val showAutoUpdateDialog: Boolean = false,
    val isShowBars: Boolean = true,
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
    val isDownloading: Boolean = false,
    val isInstalling: Boolean = false,
) {
    /**
     * PROMOTED maps to the Promoted badge and PREMIUM to Premium; every other type gets Normal.
     */
    val badgeType
        get() = mod.type.let {
            when (it) {
                ItemType.PROMOTED -> CoinAmount.Promoted.value
                ItemType.PREMIUM -> CoinAmount.Premium.value
                else -> CoinAmount.Normal.value
            }
        }

    /** A subscription unlocks every mod, whatever its unlock type. */
    val isUnlocked: Boolean get() = hasSubscription

    /** The coins an install costs: the price of the mod's badge. */
    fun coinsCost(): Int = badgeType

    /** What the uninstall option names: the saves when the mod has only saves, else the mods. */
    val title: Int
        get() = if (isSaves && !isMods) R.string.mod_kind_saves else R.string.mod_kind_mods
}
