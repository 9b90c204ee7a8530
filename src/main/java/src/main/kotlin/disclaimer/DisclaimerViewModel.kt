package disclaimer

import app.analytics.Analytics
import app.preferences.PromoPreferences
import app.purchase.PurchaseStorage
import app.state.StateViewModel

public class DisclaimerViewModel(
  private val sender: Analytics.Sender,
  private val purchaseStorage: PurchaseStorage,
  private val mainPreference: PromoPreferences
) : StateViewModel<DisclaimerScreenState>(
  DisclaimerScreenState(
    hasSubscription = false,
    clicks = 0,
  ),
) {
  init {
    sender.logEvent(
      EventData(
        group = "disclaimer",
        action = "disclaimer",
        name = "main",
      ),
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
