/*
 * Three screens reached from the categories screen. Each is checked through the UI, and also
 * through analytics events or preferences where the UI cannot show the result. The stories test
 * uses the logged view events to tell which page showed and in what order. The videos test uses
 * the stored viewed ids and a subscription flag written directly to preferences.
 */
package melon.mods

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import app.preferences.PreferenceKeys
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cross promo: a grid of the promo videos; a tap opens the app's store page; back returns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PromoTest : AppStart() {
    @Test
    fun aPromoOpensItsStorePage() {
        settle(rule)
        tap("Promo")
        // Seven promo tiles, each with its own store button.
        rule.onAllNodesWithContentDescription("Open in the store").assertCountEquals(7)
        tap("Open in the store")
        // The store link is recorded among the things the phone opened outside the app; the last
        // entry is the one just tapped.
        assertEquals("link https://play.google.com/store/apps/details?id=com.example.felonplay", phone.openedElsewhere().last())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle(rule)
        assertTrue(shows("Vehicles"))
    }
}

/** Stories: taps page forward and back, the pages then move on by themselves, and after the last one the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StoriesTest : AppStart() {
    /**
     * File names of the stories viewed so far, in log order, with each path cut to its last
     * segment.
     */
    private fun viewed() = FirebaseAnalytics.loggedEvents().filter { it.first == "MM_stories_view" }.map { it.second!!.getString("image")!!.substringAfterLast('/') }

    @Test
    fun storiesArePagedThroughToTheEnd() {
        settle(rule)
        tap("Story 1", 1)
        tap("Next story", 1)
        tap("Previous story", 1)
        // Going back logs story 1 again, so three taps leave three views.
        assertEquals(listOf("story_1.png", "story_2.png", "story_1.png"), viewed())
        // The pages then move on by themselves: story 2 and then story 3 are logged, after which
        // the screen closes.
        settle(rule, 20)
        assertEquals(listOf("story_2.png", "story_3.png"), viewed().drop(3))
        assertTrue(shows("Vehicles"))
    }
}

/**
 * Videos: the first video plays and the first locked one opens after an ad, which stays unlocked
 * (kept under the viewed ids); with a subscription every video plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VideosTest : AppStart() {
    init { FirebaseRemoteConfig.setRemoteValues(mapOf("mm_videos" to "true")) }

    /**
     * Presses back on the UI thread, then waits for the screen to settle.
     */
    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle(rule)
    }

    @Test
    fun lockedVideosOpenAfterAnAdOrWithASubscription() {
        settle(rule)
        tap("Videos")
        rule.onAllNodesWithContentDescription("Play video").assertCountEquals(1)
        tap("Play video")
        // The player screen has replaced the list.
        assertTrue(shows("Videos").not())
        back()
        tap("Unlock with an ad")
        back()
        // The unlocked video now plays as well, which makes two.
        rule.onAllNodesWithContentDescription("Play video").assertCountEquals(2)
        // The viewed and the unlocked ids are both kept, in that order.
        assertEquals(listOf("stubVideo01", "stubVideo02"), preferences().tags)
        back()
        preferences().putPreference(PreferenceKeys.HAS_SUBSCRIPTION, true)
        tap("Videos")
        // With the subscription flag set, all four videos play.
        rule.onAllNodesWithContentDescription("Play video").assertCountEquals(4)
    }
}
