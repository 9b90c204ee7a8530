package melon.mods

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.compose.ActionLambda
import app.di.AppComponent
import app.di.Injector
import app.files.readPreference
import app.main.AdsHelper
import app.preferences.PreferenceKeys
import app.purchase.PointsStore
import app.subscription.InAppViewModel
import billing.BillingManager
import billing.MultiProductIdRequest
import billing.PriceProduct
import billing.Product
import billing.PurchaseRepository
import billing.PurchaseVerifier
import billing.PurchasedProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.cleversolutions.ads.android.CASBannerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import events.ShowSnackbarEvent
import kotlinx.coroutines.runBlocking
import melon.mods.feature.main.domain.MelonModsFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

private fun component() = Injector.getComponent() as AppComponent
private fun wallet() = component().providerFactoryX.get() as PointsStore
private fun purchases() = component().slot3Provider.get() as PurchaseRepository
private fun events() = FirebaseAnalytics.loggedEvents().map { (name, params) -> params?.getString(FirebaseAnalytics.Param.SCREEN_NAME) ?: name }

private fun AppStart.open(vararg texts: String) = texts.forEach {
    rule.onAllNodesWithText(it, useUnmergedTree = true).onFirst().performClick()
    settle(rule)
}

/** Coins pay for a promoted mod: it installs, the price leaves the wallet and the toolbar shows the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CoinsTest : AppStart() {
    @Test
    fun coinsPayForAMod() {
        skipBonus()
        wallet().addPoints(20)
        open("Buildings", "Castle Pack")
        rule.onNodeWithText("20").assertIsDisplayed()
        open("Install for 20 coins")
        // The unlock menu's item says the same; it is the last of the two.
        rule.onAllNodesWithText("Install for 20 coins", useUnmergedTree = true).onLast().performClick()
        settle(rule, 5)
        assertEquals(0, wallet().loadPoints())
        rule.onNodeWithText("0").assertIsDisplayed()
        val game = File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files")
        assertEquals(listOf("3_castle_pack.melmod"), File(game, "Mods").list()?.toList())
    }
}

/**
 * The store opens from a mod page's coin counter with the balance; Play Billing is unavailable here,
 * so it lists nothing and says so; the close icon goes back. Its events and screen reach analytics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StoreTest : AppStart() {
    @Test
    fun storeOpensWithTheBalanceAndCloses() {
        skipBonus()
        wallet().addPoints(7)
        open("Vehicles", "Red Car", "7")
        rule.onNodeWithText("7 coins").assertIsDisplayed()
        rule.onNodeWithText("ERROR: Connect error: Billing service unavailable on device.").assertIsDisplayed()
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        settle(rule)
        rule.onNodeWithText("Red Car").assertIsDisplayed()
        val logged = events()
        assertTrue(logged.containsAll(listOf("MM_mod_coins_click", "in_app", "MM_in_app_error_load_products")))
    }
}

/**
 * The paywall: the remote description, the legal link, a subscribe attempt that Play Billing can't
 * serve here, so the user stays unpaid, and the screen closes itself once no offer came.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PaywallTest : AppStart() {
    init {
        FirebaseRemoteConfig.setRemoteValues(mapOf("mm_subscription_description" to """{"en":"Remote pitch"}"""))
    }

    @Test
    fun subscribeAttemptEndsUnpaid() {
        skipBonus()
        open("Vehicles", "Blue Truck", "Unlock the premium mod")
        rule.onNodeWithText("Get the subscription").performClick()
        settle(rule, 1)
        rule.onNodeWithText("Remote pitch").assertIsDisplayed()
        // The links and the button sit at the foot of the screen, under the billing error's
        // snackbar: they are clicked through their semantics.
        rule.onNodeWithText("Terms of use").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals("https://legal.example/terms.html", shadowOf(rule.activity).nextStartedActivity.dataString)
        rule.onNodeWithText("SUBSCRIBE").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertTrue("MM_subscription_error_purchase" in events())
        settle(rule)
        rule.onNodeWithText("Blue Truck").assertIsDisplayed()
        assertFalse(purchases().isSubscribed.value || purchases().purchaseSuccess.value)
    }
}

/**
 * Wallet and purchase rules: a redeem beyond the balance fails, keeps the balance and says so; a
 * coin pack credits its coins times the quantity bought; a cancelled purchase and the server's
 * verification leave the user unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PurchaseRulesTest : AppStart() {
    @Test
    fun purchaseRules() {
        settle(rule)
        val wallet = wallet()
        val store = component().favoritesFactoryY.get() as InAppViewModel
        val balance = wallet.loadPoints()
        // The callback would fail the test if it ran: its target is no game view model.
        wallet.redeemPoints(store, balance + 1, ActionLambda(store, 1))
        assertEquals(balance, wallet.loadPoints())
        assertTrue(store.stateHolder.items.value.any { (it as? ShowSnackbarEvent)?.messageResId == R.string.unable_to_redeem })

        val billing = component().caseProviderV.get() as BillingManager
        store.updateState { copy(items = listOf(PriceProduct("1 $", Product.CoinPack1))) }
        val json = """{"orderId":"GPA.1","productId":"coin_pack_1","quantity":3,"purchaseToken":"t"}"""
        billing.purchaseEvents.tryEmit(PurchasedProduct(Product.CoinPack1, Purchase(json, "")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(balance + 300, wallet.loadPoints())
        assertTrue("purchase" in events())

        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null)
        runBlocking { PurchaseVerifier(MultiProductIdRequest("main_subscription"), billing, "token").verify() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(purchases().hasPremium())
    }
}

/**
 * Ads and push: the ad SDK's init listener flags startup done, the categories screen shows the
 * adaptive banner, a shown interstitial reports its close, the "all" topic is subscribed and a new
 * push token is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AdsAndPushTest : AppStart() {
    @Test
    fun adsAndPush() {
        settle(rule)
        assertTrue(MelonModsApplication.startupFlow.value)
        rule.onNodeWithText("Cancel").performClick()
        settle(rule, 1)
        rule.onNodeWithText("Give up").performClick()
        settle(rule, 1)
        val banner = rule.activity.window.decorView.banners().single()
        assertEquals(411, banner.size.width)
        var closed = "not yet"
        rule.runOnUiThread {
            AdsHelper.loadInterstitial(rule.activity)
            AdsHelper.showAd(rule.activity, true) { closed = it.toString() }
        }
        assertEquals("null", closed)

        assertTrue("all" in FirebaseMessaging.subscribedTopics())
        MelonModsFirebaseMessagingService().onNewToken("fresh-token")
        settle(rule, 1)
        assertEquals("fresh-token", preferences().dataStore.readPreference(PreferenceKeys.TOKEN))
    }
}

private fun View.banners(): List<CASBannerView> =
    listOfNotNull(this as? CASBannerView) + ((this as? ViewGroup)?.children?.flatMap { it.banners() }?.toList() ?: emptyList())
