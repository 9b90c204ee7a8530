/*
 * Loads and shows ads through the application's mediation manager, and does nothing when the
 * remote "ads" flag is off. A load request attaches one load listener and then starts either a
 * rewarded or an interstitial load. Showing tries a ready rewarded ad first, then a ready
 * interstitial, and otherwise reports an error string to the callback.
 */
package app.main

import android.app.Activity
import android.content.Context
import app.analytics.InitLambda
import app.favorite.screen.StateUpdateLambda
import app.game.ScreenUpdateAction
import app.talmezo.TalmeZo
import com.cleversolutions.ads.MediationManager
import melon.mods.MelonModsApplication
import timber.log.Timber

internal object AdsHelper {
    /**
     * Read by showAd, which appends it to the not-loaded error message.
     */
    var lastError: String? = null

    fun loadAds(context: Context) {
        if (!TalmeZo.getBoolean("ads", true)) {
            return
        }
        Timber.d("load")
        val mediationManager = (context.applicationContext as MelonModsApplication).createAdManager()
        requestAd(mediationManager, false, InitLambda.rewardedLoad) { StateUpdateLambda(mediationManager, 5)(it) }
    }

    public fun requestAd(mediationManager: MediationManager, isInterstitial: Boolean, callback: InitLambda, callback2: (String?) -> Unit) {
        // Clearing first leaves only this request's listener attached, so callbacks from an
        // earlier request are not called for this load.
        mediationManager.onAdLoadEvent.clear()
        mediationManager.onAdLoadEvent.add(AdLoadListener(callback, callback2))
        if (isInterstitial) {
            Timber.d("loadInterstitial")
            mediationManager.loadInterstitial()
        } else {
            Timber.d("loadRewardedAd")
            mediationManager.loadRewardedAd()
        }
    }

    public fun loadInterstitial(context: Context) {
        Timber.Forest.d("loadInterstitial")
        val ad = (context.getApplicationContext() as MelonModsApplication).createAdManager()
        AdsHelper.requestAd(ad, true, InitLambda.interstitialLoad, ScreenUpdateAction.onInterstitialResult);
    }

    fun showAd(activity: Activity?, preferInterstitial: Boolean, callback: (String?) -> Unit) {
        if (!TalmeZo.getBoolean("ads", true)) {
            return
        }
        Timber.d("show(forceInterstitial=$preferInterstitial)")
        // When the activity is null nothing is shown and the callback is never called.
        activity?.let { act ->
            val mediationManager = (act.applicationContext as MelonModsApplication).createAdManager()
            val adCallback = AdCloseCallback(callback)
            // Example: if a rewarded ad is ready and preferInterstitial is false, the rewarded ad
            // shows. If preferInterstitial is true, a ready interstitial is shown even when the
            // remote fallback flag is off.
            if (mediationManager.isRewardedAdReady() && !preferInterstitial) {
                Timber.d("isRewardedAdReady")
                mediationManager.showRewardedAd(act, adCallback)
            } else if ((TalmeZo.getBoolean("interstitial_if_failed", true) || preferInterstitial) && mediationManager.isInterstitialReady()) {
                Timber.d("isInterstitialReady")
                mediationManager.showInterstitial(act, adCallback)
            } else {
                Timber.e("Can't show ad, it wasn't loaded")
                callback("Ad not loaded ($lastError)")
            }
        }
    }

    /** Deletes what earlier downloads left in the app's cache folder (mod archives). */
    fun clearCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
