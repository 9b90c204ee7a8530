/*
 * Checks one category list through the UI, using on-screen positions for order and the favourites
 * repository for what the heart stores. The server is stopped before the list loads. It is then
 * restarted on the same port with the same data and state folders, so the address the app already
 * uses reaches it again when Retry is tapped.
 */
package melon.mods

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.dao.FavoriteRepository
import app.di.AppComponent
import app.di.Injector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.nio.file.Paths

/**
 * A category's mods list: a load error offers Retry, which loads once the server is back; the
 * popular tab comes first, sorted by downloads, the new tab by date; the heart stores and removes a
 * favourite, each with its snackbar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ModsListTest : AppStart() {
    /**
     * Passes when upper's top edge lies higher on screen than lower's; a smaller y is higher up.
     */
    private fun above(upper: String, lower: String) = assertTrue(
        "$upper above $lower",
        rule.onNodeWithText(upper).getBoundsInRoot().top < rule.onNodeWithText(lower).getBoundsInRoot().top,
    )

    /**
     * The favourite mod ids, taken from the current value of the repository's flow.
     */
    private fun favourites() = runBlocking {
        ((Injector.getComponent() as AppComponent).favoriteRepositoryFactory.get() as FavoriteRepository).getFavoriteModIds().first()
    }

    @Test
    fun retryTabsSortingAndFavourites() {
        skipBonus()
        // The port is saved so that the restarted server answers at the same address.
        val port = server.port()
        server.stop()
        tap("Vehicles")
        server = StubServer.start(port, Paths.get("stubs/server/data"), server.stateDir())
        tap("Retry")

        // Popular's tab lies to the left of New's, so it comes first.
        assertTrue(rule.onNodeWithText("Popular").getBoundsInRoot().left < rule.onNodeWithText("New").getBoundsInRoot().left)
        above("Red Car", "Blue Truck")
        tap("New")
        above("Blue Truck", "Red Car")

        // The heart of the first row, Blue Truck.
        tapClickable(5)
        rule.onNodeWithText("Added to favourites").assertIsDisplayed()
        assertEquals(listOf(2), favourites())
        // Closes the first snackbar so that the second one can be seen.
        rule.onNodeWithContentDescription("Dismiss").performClick()
        tapClickable(5)
        rule.onNodeWithText("Removed from favourites").assertIsDisplayed()
        assertEquals(emptyList<Int>(), favourites())
    }
}
