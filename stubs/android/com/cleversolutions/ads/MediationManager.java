// Stand-in for the CAS ad mediation SDK (com.cleversolutions.ads), for tests and runs: no network,
// no real ads. Loading succeeds at once; showing a loaded ad reports shown, then (rewarded only)
// complete, then closed, all on the calling thread.
package com.cleversolutions.ads;

import android.app.Activity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ads of one CAS id. Every initialize with the same id answers the same manager, so an ad loaded
 * through one answer can be shown through another.
 */
public final class MediationManager {
  private final List<AdLoadCallback> onAdLoadEvent = new CopyOnWriteArrayList<>();
  private volatile boolean interstitialReady;
  private volatile boolean rewardedReady;

  public MediationManager() {
  }

  /** Listeners told of every load result. */
  public List<AdLoadCallback> getOnAdLoadEvent() {
    return onAdLoadEvent;
  }

  public void loadInterstitial() {
    interstitialReady = true;
    for (AdLoadCallback callback : onAdLoadEvent) callback.onAdLoaded(AdType.Interstitial);
  }

  public void loadRewardedAd() {
    rewardedReady = true;
    for (AdLoadCallback callback : onAdLoadEvent) callback.onAdLoaded(AdType.Rewarded);
  }

  public boolean isInterstitialReady() {
    return interstitialReady;
  }

  public boolean isRewardedAdReady() {
    return rewardedReady;
  }

  /** Shows the loaded interstitial (then it must be loaded again), or reports a show failure. */
  public void showInterstitial(Activity activity, AdCallback callback) {
    if (!interstitialReady) {
      callback.onShowFailed("Ad is not ready");
      return;
    }
    interstitialReady = false;
    callback.onShown(new AdStatusHandler(AdType.Interstitial));
    callback.onClosed();
  }

  /** Shows the loaded rewarded ad to its end (then it must be loaded again), or reports a show failure. */
  public void showRewardedAd(Activity activity, AdCallback callback) {
    if (!rewardedReady) {
      callback.onShowFailed("Ad is not ready");
      return;
    }
    rewardedReady = false;
    callback.onShown(new AdStatusHandler(AdType.Rewarded));
    callback.onComplete();
    callback.onClosed();
  }
}
