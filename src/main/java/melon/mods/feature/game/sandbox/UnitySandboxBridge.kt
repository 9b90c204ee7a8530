/*
 * Lets Unity content close its activity, show interstitial or rewarded ads and ask whether either
 * is ready. Each action first finds the current UnityPlayerActivity and does nothing, or returns
 * false, when there is none. The callback from setBridgeCallback gets onAdClose only after an ad
 * shows without error, and only if it was set before the ad was shown.
 */
package melon.mods.feature.game.sandbox

import app.main.AdsHelper

import com.unity3d.player.UnityPlayerActivity

import java.lang.ref.WeakReference
import java.lang.reflect.Field

import melon.mods.MelonModsApplication

import timber.log.Timber

class UnitySandboxBridge {
    private var bridgeCallback: UnitySandboxCallback? = null

    fun setBridgeCallback(callback: UnitySandboxCallback) {
        this.bridgeCallback = callback
    }

    fun closeActivity() {
        Timber.d("closeActivity")
        getUnityActivity()?.close()
    }

    fun invokeCallback() {
        this.bridgeCallback?.onAdClose()
    }

    fun showInterstitial() {
        Timber.d("showInterstitial")
        getUnityActivity()?.let {
            // The callback fires only when AdsHelper reports no error. An error leaves it uncalled.
            AdsHelper.showAd(it, true) { error ->
                if (error == null) invokeCallback()
            }
        }
    }

    /**
     * A new ad manager is created on every query. The call relies on the activity's
     * applicationContext being a MelonModsApplication.
     */
    fun isInterstitialReady(): Boolean {
        return getUnityActivity()?.let {
            (it.applicationContext as MelonModsApplication).createAdManager().isInterstitialReady
        } ?: false
    }

    fun isRewardedAdReady(): Boolean {
        return getUnityActivity()?.let {
            (it.applicationContext as MelonModsApplication).createAdManager().isRewardedAdReady
        } ?: false
    }

    fun showRewarded() {
        Timber.d("showRewarded")
        getUnityActivity()?.let {
            // Same flow as showInterstitial, except that it passes false to AdsHelper.showAd.
            AdsHelper.showAd(it, false) { error ->
                if (error == null) invokeCallback()
            }
        }
    }

    /**
     * Reads the static currentActivity field by reflection. A null field, a value that is not a
     * WeakReference, or a collected referent all give null.
     */
    private fun getUnityActivity(): UnityPlayerActivity? {
        val reference = UnityPlayerActivity.currentActivity
        val field: Field = UnityPlayerActivity::class.java.getField("currentActivity")
        val value: Any? = field.get(null)
        val weakReference = value as? WeakReference<*>
        Timber.d("reference presented: ${weakReference != null}")
        val activity = weakReference?.get() as UnityPlayerActivity?
        Timber.d("activity presented: ${activity != null}")
        return activity
    }
}
