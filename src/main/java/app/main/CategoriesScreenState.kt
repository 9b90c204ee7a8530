/*
 * Immutable UI state for the categories screen: loading and error status, the categories keyed by
 * string, stories, dialog and alert flags, coin and subscription data, and time and retry
 * counters; as a data class it is updated with copy(), and the defaults describe a fresh screen.
 */
package app.main

import app.data.CategoryResponseEntity
import app.story.Story
import billing.CoinAmount

data class CategoriesScreenState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val categories: Map<String, CategoryResponseEntity> = emptyMap(),
    val stories: List<Story> = emptyList(),
    val showPermissionRationale: Boolean = false,
    val showPermissionDialog: Boolean = false,
    val hasSubscription: Boolean = false,
    val coins: Int = 0,
    val itemsClickCount: Int = 1,
    val adShownTime: Long = 0,
    val showUninstallDialog: Boolean = false,
    val showBonusMenu: Boolean = false,
    val bonusAmount: Int = CoinAmount.Bonus.amount,
    val showBonusCloseAlert: Boolean = false,
    val showSuccessPaymentAlert: Boolean = false,
    val isAdminEnabled: Boolean = false,
    val launchSandboxGameTime: Long = 0,
    val imageRetryCount: Int = 0,
    val launchGameTimer: Long = 0
)
