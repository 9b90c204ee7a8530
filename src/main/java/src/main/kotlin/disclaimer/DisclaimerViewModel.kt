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
    hasSubscription = false,
    clicks = 0,
  ),
) {
  init {
    sender.logEvent(
      AnalyticsScreen("main", "disclaimer"),
    )
    // The initial state assumes no subscription; the stored premium flag replaces it once the view
    // model is constructed.
    updateState {
      copy(
        hasSubscription = purchaseStorage.hasPremium(),
      )
    }
  }
}
