package melon.mods

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.data.ItemsResponseEntity
import app.di.Injector
import app.main.AppEventsViewModel
import app.search.ui.searchMods
import app.search.ui.ProvidersWrapper
import app.search.ui.SearchViewModel
import app.search.ui.SearchViewModelFactory
import app.ui.compose.addRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths

// Icons without a description, by their place on the phone-sized screen (dp from the top left), as
// the start command draws it (native graphics).
private const val TOOLBAR_START = "28,32"
private const val SEARCH_CLEAR = "272,32"
private const val HELP = "239,32"
private const val MENU = "382,32"
private const val MOD_FAVORITE = "371,203"
private const val ADD_SCREENSHOT = "45,377"

/** The start with the daily bonus menu given up. */
private fun AppStart.start() {
    settle(rule)
    rule.onNodeWithText("Cancel").performClick()
    settle(rule, 1)
    rule.onNodeWithText("Give up").performClick()
    settle(rule, 1)
}

private fun AppStart.back() {
    rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
    settle(rule, 1)
}

/** An icon without a description (named by text), touched at its place; taps by text are GamesTest's tap. */
private fun AppStart.tap(text: String, at: String) {
    tapAt(rule, at)
    settle(rule)
}

private fun AppStart.type(label: String, text: String) {
    rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
    settle(rule, 1)
}

private fun AppStart.shown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it, substring = true).assertIsDisplayed() }

private fun AppStart.absent(vararg texts: String) = texts.forEach { rule.onAllNodesWithText(it).assertCountEquals(0) }

/** The route a screen is opened at when nothing in the release build offers its button. */
private fun AppStart.openRoute(route: String) {
    rule.runOnUiThread { ViewModelProvider(rule.activity)[AppEventsViewModel::class.java].addRoute(route) }
    settle(rule)
}

/** Search: a word of a name, an author, clear, a result's page and that page's author link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchTest : AppStart() {
    @Test
    fun searchFindsModsByNameAndAuthor() {
        start()
        rule.onNodeWithContentDescription("search").performClick()
        settle(rule)
        type("Your search", "CAR")
        shown("Red Car")
        absent("Blue Truck")
        tap("clear", SEARCH_CLEAR)
        absent("Red Car")
        type("Your search", "oleg")
        shown("Blue Truck", "Farm Animals")
        tap("Blue Truck")
        tap("Oleg")
        shown("Farm Animals")
        absent("Red Car")
        tap("back", TOOLBAR_START)
        shown("Author:")
    }
}

/** The filter: name, description or author in any case, category "new" left out, an empty query. */
@RunWith(RobolectricTestRunner::class)
class SearchFilterTest {
    private fun mod(id: Int, name: String, description: String, author: String, category: String) =
        ItemsResponseEntity.EMPTY.copy(id = id, name = name, description = description, author = author, category = category)

    private val mods = listOf(
        mod(1, "Red Car", "Doors open", "Mira", "vehicles"),
        mod(2, "Truck", "Tows a CAR", "Oleg", "vehicles"),
        mod(3, "Car Wash", "Just uploaded", "Mira", "new"),
    )

    private fun found(author: String, query: String): List<Int> {
        System.setProperty("melon.mods.baseUrl", "http://127.0.0.1:9/")
        val component = Injector.getRepository().assistedViewModelFactory(ProvidersWrapper::class.java)
        val viewModel = SearchViewModelFactory(component, author).create(SearchViewModel::class.java)
        viewModel.updateState { copy(mods = this@SearchFilterTest.mods) }
        searchMods(query, viewModel)
        return viewModel.currentState.foundMods.map { it.id }
    }

    @Test
    fun filterRules() {
        assertEquals(listOf(1, 2), found("", "car"))
        assertEquals(listOf(2), found("", "OLEG"))
        assertEquals(emptyList<Int>(), found("", ""))
        // On an author's screen (its mods already only the author's) an empty query lists them all.
        assertEquals(listOf(1, 2), found("Mira", ""))
    }
}

/** Favourites: most recently added first, the premium price while unpaid, open, remove, back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FavoritesTest : AppStart() {
    @Test
    fun favouritesListTheModsMostRecentFirst() {
        start()
        tap("Vehicles")
        for (name in listOf("Red Car", "Blue Truck")) {
            tap(name)
            tap("favourite", MOD_FAVORITE)
            shown("Added to favourites")
            back()
        }
        back()
        rule.onNodeWithContentDescription("favorite").performClick()
        settle(rule)
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Blue Truck") < top("Red Car"))
        shown("50 ●")
        tap("Blue Truck")
        tap("favourite", MOD_FAVORITE)
        back()
        shown("Red Car")
        absent("Blue Truck")
        tap("back", TOOLBAR_START)
        shown("Buildings")
    }
}

/**
 * Add mod: submit checks name, description, author, screenshot and mod in that order; the server's
 * refusal shows as a snackbar; an upload the server takes opens the success sheet and is listed.
 * Its menu entry is for admins (state.isAdminEnabled), so the test opens the route that entry opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddModTest : AppStart() {
    private val dir = Files.createTempDirectory("picks").toFile()

    /** A file as the user has it on the phone: one the server serves. */
    private fun served(path: String) = File(dir, path.substringAfterLast('/')).apply { writeBytes(URL(server.baseUrl() + path).readBytes()) }

    @Test
    fun addModChecksTheFormThenUploads() {
        start()
        openRoute("add-mod")
        val steps = listOf(
            "Enter the mod's name" to { type("Name", "Tractor") },
            "Enter the mod's description" to { type("Description", "A green tractor") },
            "Enter the author" to { type("Author", "Ivan") },
            "Add a screenshot" to { phone.pick(served("images/red_car_1.png")); tap("screenshot", ADD_SCREENSHOT) },
            "Add the mod file" to { phone.pick(served("images/red_car_2.png")); tap("Choose a mod file (zip)") },
        )
        for ((error, fill) in steps) {
            tap("Submit")
            shown(error)
            back()
            fill()
        }
        tap("Submit")
        shown("must be a zip archive")
        // The snackbar covers the button until its time on screen runs out.
        rule.mainClock.advanceTimeBy(5_000)
        phone.pick(served("download/1.zip"))
        tap("red_car_2.png")
        tap("Submit")
        shown("Success!")
        assertTrue(URL(server.baseUrl() + "v3/items.php?locale=en").readText().contains("\"name\":\"Tractor\""))
    }
}

/** Request: sent once, then the success sheet; with the backend down the error shows as a snackbar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RequestTest : AppStart() {
    @Test
    fun requestIsSentOnceThenTheErrorPath() {
        start()
        tap("menu", MENU)
        tap("Request a mod")
        type("Which mod should we add?", "Please add a tractor")
        // No request is running yet, so the button shows no spinner.
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(0)
        tap("Send request")
        shown("Success!")
        val requests = server.stateDir().resolve("requests.jsonl")
        assertEquals(1, Files.readAllLines(requests).count { "Please add a tractor" in it })
        back()
        val port = server.port()
        server.stop()
        tap("Send request")
        shown("ERROR:")
        server = StubServer.start(port, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
    }
}

/** Disclaimer (text, no premium note while unpaid, version taps ignored in a release build), help and intro, each closed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InfoScreensTest : AppStart() {
    @Test
    fun disclaimerHelpAndIntroOpenAndClose() {
        start()
        tap("menu", MENU)
        tap("Disclaimer")
        shown("not affiliated")
        absent("Premium is active: no ads.")
        repeat(9) { rule.onNodeWithText("1.4.8 (249)").performClick() }
        settle(rule)
        absent("Done, restart app")
        tap("back", TOOLBAR_START)
        tap("help", HELP)
        shown("What the buttons do", "Promoted mod")
        tap("back", TOOLBAR_START)
        shown("Buildings")
        // Nothing in the app opens the intro; its route is opened as the app's navigation would.
        openRoute("intro")
        absent("Buildings")
        tap("close", TOOLBAR_START)
        shown("Buildings")
    }
}
