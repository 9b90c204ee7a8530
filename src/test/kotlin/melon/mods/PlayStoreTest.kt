/*
 * Two app starts check the store stubs after the user's taps. One start offers a newer version,
 * accepts it and checks the install status. The other installs a free mod and checks which package
 * got a review answer.
 */
package melon.mods

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.google.android.play.core.install.model.InstallStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.playstore.AppUpdateService
import stubs.playstore.ReviewService

/**
 * With a newer version out in the store, the start runs the flexible update flow: the user accepts
 * in the store's sheet, the download ends and the app offers the update; Update has the store
 * install it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppUpdateTest : AppStart() {
    init {
        // Set in the constructor, which runs before JUnit applies the rules, so the value is in
        // place before the app starts.
        System.setProperty("playstore.update.versionCode", "1")
    }

    @Test
    fun newerVersionIsDownloadedThenInstalledOnUpdate() {
        skipBonus()
        rule.onNodeWithText("A new version of the app is available").assertIsDisplayed()
        tap("Update")
        // The offer is gone after Update.
        rule.onAllNodesWithText("A new version of the app is available").assertCountEquals(0)
        // The stub's status after the store ran the install.
        assertEquals(InstallStatus.INSTALLED, AppUpdateService.status())
    }
}

/** After a free install the app asks the store for a review flow, which the store answers without a window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReviewTest : AppStart() {
    @Test
    fun freeInstallRequestsAReview() {
        skipBonus()
        tap("Characters")
        tap("Paper Hat")
        // Allows five seconds for the install to finish.
        tap("Install the mods", 5)
        // One answered review flow, for the app's own package.
        assertEquals(listOf("melon.mods"), ReviewService.answered())
    }
}
