// Stand-in for the CAS ad mediation SDK (com.cleversolutions.ads), for tests and runs: no network,
// no real ads. Loading succeeds at once (the manager's own ad types load on their own, at start and
// after each show); showing a loaded ad reports shown, then (rewarded only) complete, then closed,
// all on the calling thread.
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

  /** The ad types that load on their own: at once, and again after each one is shown. */
  private final List<AdType> autoload;

  public MediationManager(AdType... autoload) {
    this.autoload = List.of(autoload);
    interstitialReady = this.autoload.contains(AdType.Interstitial);
    rewardedReady = this.autoload.contains(AdType.Rewarded);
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

  /** Shows the loaded interstitial (then it loads again only on its own or when asked), or reports a show failure. */
  public void showInterstitial(Activity activity, AdCallback callback) {
    // The activity is not used and nothing appears on screen, while the real SDK opens its
    // full-screen ad over that activity.
    if (!interstitialReady) {
      callback.onShowFailed("Ad is not ready");
      return;
    }
    interstitialReady = autoload.contains(AdType.Interstitial);
    callback.onShown(new AdStatusHandler(AdType.Interstitial));
    callback.onClosed();
  }

  /** Shows the loaded rewarded ad to its end (then it loads again only on its own or when asked), or reports a show failure. */
  public void showRewardedAd(Activity activity, AdCallback callback) {
    if (!rewardedReady) {
      callback.onShowFailed("Ad is not ready");
      return;
    }
    rewardedReady = autoload.contains(AdType.Rewarded);
    callback.onShown(new AdStatusHandler(AdType.Rewarded));
    callback.onComplete();
    callback.onClosed();
  }
}
