/*
 * Covers coins, the coin store, the paywall, paid purchases, wallet rules, ads and push, using
 * both the UI and the app's own objects from its dependency graph. File-level helpers fetch the
 * wallet and the purchase repository from the component and flatten the analytics events to names.
 * The paid test records a purchase as paid with the billing service before tapping the price, so
 * the purchase sheet completes. The other tests record nothing, and the sheet ends unpaid. Most
 * tests call skipBonus first and then change the wallet directly, so balances are compared against
 * values read after that setup.
 */
package melon.mods

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import billing.PurchaseRepository
import billing.PurchaseVerifier
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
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
import stubs.playstore.BillingService
import java.io.File

/**
 * Cast to the app's component type to reach its providers.
 */
private fun component() = Injector.getComponent() as AppComponent
private fun wallet() = component().pointsStoreProvider.get() as PointsStore
private fun purchases() = component().purchaseRepositoryProvider.get() as PurchaseRepository
/**
 * Each logged event as its screen name if it has one, otherwise as its event name, so screen views
 * and plain events can be matched in one list.
 */
private fun events() = FirebaseAnalytics.loggedEvents().map { (name, params) -> params?.getString(FirebaseAnalytics.Param.SCREEN_NAME) ?: name }

/**
 * Taps the first node with each text in turn, searching the unmerged tree so that text inside
 * merged buttons is found. It settles after each tap so the next text is on screen.
 */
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
        // 20 coins, exactly the price, so the purchase should leave 0.
        wallet().addPoints(20)
        open("Buildings", "Castle Pack")
        // The toolbar counter shows the balance.
        rule.onNodeWithText("20").assertIsDisplayed()
        open("Install for 20 coins")
        // The unlock menu's item says the same; it is the last of the two.
        rule.onAllNodesWithText("Install for 20 coins", useUnmergedTree = true).onLast().performClick()
        settle(rule, 5)
        // 20 - 20 = 0, both in storage and on screen.
        assertEquals(0, wallet().loadPoints())
        rule.onNodeWithText("0").assertIsDisplayed()
        val game = File(Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files")
        // Mod 3's file, prefixed with its id.
        assertEquals(listOf("3_castle_pack.melmod"), File(game, "Mods").list()?.toList())
    }
}

/**
 * The store opens from a mod page's coin counter with the balance and lists the coin packs at the
 * Play Store's prices; a purchase attempt opens the store's purchase sheet, which ends unpaid: the
 * balance stays. The close icon goes back. Its events and screen reach analytics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StoreTest : AppStart() {
    @Test
    fun storeListsPacksAndAPurchaseEndsUnpaid() {
        skipBonus()
        // open("7") taps the coin counter, which shows this balance.
        wallet().addPoints(7)
        open("Vehicles", "Red Car", "7")
        rule.onNodeWithText("7 coins").assertIsDisplayed()
        rule.onNodeWithText("4000 coins").assertIsDisplayed()
        rule.onNodeWithText("\$19.99").assertIsDisplayed()
        // With nothing recorded as paid, the pack's purchase sheet ends without credit.
        open("100 coins")
        assertEquals(7, wallet().loadPoints())
        rule.onNodeWithText("7 coins").assertIsDisplayed()
        // The first clickable is the store's close icon.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        settle(rule)
        rule.onNodeWithText("Red Car").assertIsDisplayed()
        val logged = events()
        assertTrue(logged.containsAll(listOf("MM_mod_coins_click", "in_app", "MM_in_app_purchase_click")))
        // No event name or screen name contains "error".
        assertFalse(logged.any { "error" in it })
    }
}

/**
 * The paywall: the remote description, the Play Store's price, the legal link, and a subscribe
 * attempt that the store's purchase sheet ends unpaid: the screen stays and the user is not subscribed.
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
        // Matched as a substring, because the label holds more text around the price.
        rule.onNodeWithText("\$2.99", substring = true).assertIsDisplayed()
        open("Terms of use")
        // The terms link is started as an activity whose data is the legal page.
        assertEquals("https://legal.example/terms.html", shadowOf(rule.activity).nextStartedActivity.dataString)
        open("SUBSCRIBE")
        rule.onNodeWithText("Remote pitch").assertIsDisplayed()
        // The user is neither subscribed nor marked as having a successful purchase.
        assertFalse(purchases().isSubscribed.value || purchases().purchaseSuccess.value)
        assertFalse(events().any { "error" in it })
    }
}

/**
 * Paid purchases, recorded as paid by the test's own call to the Play Store stand-in: a coin pack
 * is credited once and consumed; the subscription unlocks a premium mod.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PaidPurchaseTest : AppStart() {
    @Test
    fun paidCoinPackAndSubscription() {
        skipBonus()
        val balance = wallet().loadPoints()
        tap("Coins")
        // Recorded before the tap, so the purchase sheet that the tap opens completes as paid.
        BillingService.recordPaid("coin_pack_1")
        tap("\$0.99")
        // The $0.99 pack adds 100 coins.
        assertEquals(balance + 100, wallet().loadPoints())
        var held: List<Purchase>? = null
        val billing = component().billingManagerProvider.get() as BillingManager
        // Asks the billing client which in-app purchases are still held; the answer arrives in a
        // callback, so the test settles before reading held.
        billing.billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
        ) { _, list -> held = list }
        settle(rule, 1)
        // Nothing is held, so the pack was consumed and cannot be credited again.
        assertEquals(emptyList<Purchase>(), held)
        // Closed and opened again, the store credits nothing more.
        tapClickable(1)
        tap("Coins")
        assertEquals(balance + 100, wallet().loadPoints())
        tapClickable(1)

        open("Vehicles", "Blue Truck", "Unlock the premium mod", "Get the subscription")
        BillingService.recordPaid("main_subscription")
        open("SUBSCRIBE")
        // hasPremium is true once the subscription is recorded as paid.
        assertTrue(purchases().hasPremium())
        // Unlocked: the mod installs instead of the unlock menu opening.
        open("Unlock the premium mod")
        rule.onAllNodesWithText("Get the subscription").assertCountEquals(0)
        settle(rule, 5)
        assertEquals(listOf("Mods/2_blue_truck.melmod"), gameFiles())
        val logged = events()
        assertTrue("MM_subscription_purchase_success" in logged)
        // Two install clicks: one that asked for the subscription and one that installed.
        assertEquals(2, logged.count { it == "MM_mod_install_click" })
        assertEquals(1, logged.count { it == "MM_mod_ask_subscription" })
    }
}

/**
 * Wallet and purchase rules: a redeem beyond the balance fails, keeps the balance and says so; the
 * server's verification of a subscription leaves the user unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PurchaseRulesTest : AppStart() {
    @Test
    fun purchaseRules() {
        settle(rule)
        val wallet = wallet()
        val store = component().inAppViewModelFactory.get() as InAppViewModel
        val balance = wallet.loadPoints()
        // The callback would fail the test if it ran: its target is no game view model.
        wallet.redeemPoints(store, balance + 1, ActionLambda(store, 1))
        assertEquals(balance, wallet.loadPoints())
        // The view model's queue holds a snackbar with the cannot-redeem message.
        assertTrue(store.stateHolder.items.value.any { (it as? ShowSnackbarEvent)?.messageResId == R.string.unable_to_redeem })

        val billing = component().billingManagerProvider.get() as BillingManager
        // runBlocking waits for verify, and idling the main looper runs whatever it posted before
        // premium is read.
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
        // The startup flag is set once the ad library's init listener reports.
        assertTrue(MelonModsApplication.startupFlow.value)
        // Closes what shows at launch, in this order, so the categories screen and its banner
        // become visible.
        rule.onNodeWithText("Cancel").performClick()
        settle(rule, 1)
        rule.onNodeWithText("Give up").performClick()
        settle(rule, 1)
        // Exactly one banner in the whole view tree.
        val banner = rule.activity.window.decorView.banners().single()
        // As wide as the 411dp screen given in the config qualifiers.
        assertEquals(411, banner.size.width)
        var closed = "not yet"
        rule.runOnUiThread {
            AdsHelper.loadInterstitial(rule.activity)
            // The callback has run by the time runOnUiThread returns, and it received null.
            AdsHelper.showAd(rule.activity, true) { closed = it.toString() }
        }
        assertEquals("null", closed)

        assertTrue("all" in FirebaseMessaging.subscribedTopics())
        // A new service instance delivers the token; settling lets the preference write finish.
        MelonModsFirebaseMessagingService().onNewToken("fresh-token")
        settle(rule, 1)
        assertEquals("fresh-token", preferences().dataStore.readPreference(PreferenceKeys.TOKEN))
    }
}

/**
 * Depth first: the view itself if it is a banner, then the banners of every child. A view that is
 * not a group contributes no children.
 */
private fun View.banners(): List<CASBannerView> =
    listOfNotNull(this as? CASBannerView) + ((this as? ViewGroup)?.children?.flatMap { it.banners() }?.toList() ?: emptyList())
