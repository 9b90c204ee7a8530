package app.main

import app.dao.ModType
import app.data.ItemsResponseEntity
import app.data.Reaction
import app.data.ItemType
import app.talmezo.TalmeZo
import billing.ProductType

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
    val recommends: List<Item> = listOf()
) {
    /**
     * PROMO maps to the Promoted badge and ADDON to Premium; every other type gets Normal.
     */
    val badgeType
        get() = mod.modType.let {
            when (it) {
                ItemType.PROMO -> ProductType.Promoted.value
                ItemType.ADDON -> ProductType.Premium.value
                else -> ProductType.Normal.value
            }
        }
}
