/*
 * Walks one mod page end to end and checks each action where its result is kept. The like is
 * checked in the server's item list and in the reactions preference, the favourite in the
 * repository, and the share in the started intent. Native graphics mode lets the test draw the
 * window to a bitmap and read real pixels for the zoom check. Clickables are addressed by index,
 * so the order of taps matters: the like removes one clickable, which moves the favourite into its
 * slot.
 */
package melon.mods

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import app.dao.FavoriteRepository
import app.di.AppComponent
import app.di.Injector
import app.files.readPreference
import app.preferences.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * The mod page: a like reaches the server and is kept, the favourite is stored, a screenshot opens
 * in the image viewer (a double tap zooms in), the video opens in the video screen, the menu shares
 * the mod, and the author opens the search for the author's mods.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ModPageTest : AppStart() {
    @Test
    fun likeFavouriteGalleryAndAuthor() {
        skipBonus()
        tap("Vehicles")
        tap("Red Car")
        // The clickables as the start command lists them: 4 the video, 5 the first screenshot, 9 like,
        // then (the like arrow gone) 9 favourite.
        tapClickable(9)
        val items = URL(System.getProperty("melon.mods.baseUrl") + "v3/items.php?locale=en").readText()
        // Matches mod 1's object up to its likes field; [^{] stops at the next brace, so the match
        // cannot run into another mod's object.
        assertTrue(items, Regex("\"id\":1,[^{]*\"likes\":42,").containsMatchIn(items))
        // Reactions are stored as JSON that maps the mod id to its state.
        assertEquals("{\"1\":\"LIKED\"}", preferences().dataStore.readPreference(PreferenceKeys.reactions))

        tapClickable(9)
        rule.onNodeWithText("Added to favourites").assertIsDisplayed()
        val favourites = (Injector.getComponent() as AppComponent).favoriteRepositoryFactory.get() as FavoriteRepository
        // The favourite is mod 1, read from the current value of the repository's flow.
        assertEquals(listOf(1), runBlocking { favourites.getFavoriteModIds().first() })

        tapClickable(5)
        // The mod's title is gone once the viewer is open.
        rule.onAllNodesWithText("Red Car").assertCountEquals(0)
        // Above the picture, fitted to the width, the screen is empty until a double tap zooms in.
        fun top(): Int {
            // Draws the window into a bitmap on the UI thread and samples the pixel at the
            // horizontal centre, a fifth of the way down. That spot lies above a width-fitted
            // picture.
            val view = rule.activity.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            rule.runOnUiThread { view.draw(Canvas(shot)) }
            return shot.getPixel(shot.width / 2, shot.height / 5)
        }
        val background = top()
        rule.onRoot().performTouchInput { doubleClick() }
        settle(rule)
        // Compared as hex strings, so a failure prints readable colours.
        assertNotEquals(Integer.toHexString(background), Integer.toHexString(top()))
        // 1 is the picture's area, 2 the back button.
        tapClickable(2)
        rule.onNodeWithText("Red Car").assertIsDisplayed()

        tapClickable(4)
        // The video screen hides the page as well.
        rule.onAllNodesWithText("Red Car").assertCountEquals(0)
        // Leaves the video, then opens the page's menu.
        tapClickable(1)
        tapClickable(3)
        tap("Share the mod")
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        val share = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Check out the mod Red Car"))
        tap("Cancel", 1)
        // The author's name opens a search that shows Laser Sword and leaves out Blue Truck.
        tap("Mira")
        rule.onNodeWithText("Laser Sword").assertIsDisplayed()
        rule.onAllNodesWithText("Blue Truck").assertCountEquals(0)
    }
}
