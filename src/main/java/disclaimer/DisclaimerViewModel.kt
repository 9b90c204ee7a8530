/*
 * Logs a disclaimer screen view as soon as the view model is created, then replaces the initial
 * state (false, 0) with one built from the stored premium flag.
 */
package disclaimer

import app.analytics.Analytics
import app.analytics.AnalyticsScreen
import app.preferences.PromoPreferences
import app.purchase.PurchaseStorage
import app.state.StateViewModel

public class DisclaimerViewModel(
  val sender: Analytics,
  val purchaseStorage: PurchaseStorage,
  val mainPreference: PromoPreferences
) : StateViewModel<DisclaimerScreenState>(
  DisclaimerScreenState(
    false,
    0,
  ),
) {
  init {
    sender.logEvent(
      AnalyticsScreen("main", "disclaimer"),
    )
    updateState {
      // Mask 2 keeps the clicks of the current state.
      DisclaimerScreenState.copy(this, purchaseStorage.hasPremium(), 0, 2)
    }
  }
}
