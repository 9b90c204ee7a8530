/*
 * Runs the app through a list of scripted steps and reports each screen. main starts the stub
 * server, passes its arguments through the app.steps property joined by NUL, and runs this class
 * with JUnit. The rules start the Phone and then MainActivity, from a link when the first step is
 * one. drive performs each step, then show settles the app, draws the activity and its other
 * windows into a PNG, and prints the texts, the numbered clickables named by label and icon, and
 * the game's files.
 */
package melon.mods

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.test.ext.junit.rules.ActivityScenarioRule
import coil.compose.AsyncImagePainter
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (scripts/run-app.sh): the real MelonModsApplication and MainActivity under
 * Robolectric against the stub backend. After start and after each step it saves a screenshot and
 * prints the texts on screen and the clickables, numbered. Steps: "tap:Text" (a text, or an icon's
 * description), "tap:#N" (clickable number N), "type:Text" (into the focused text field, else the first), "back";
 * "tapat:X,Y" touches the screen at X,Y dp from its top left; "pick:PATH" makes PATH the file the user chooses in
 * the next file picker; "link:URI" a link to the app opened from elsewhere (a notification, another app), as the
 * first step the link the app is started from. Before each screenshot it prints what the app handed to other apps.
 * Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [ShadowDocumentsProvider::class, SystemDownloads::class])
class AppDriver {
    /**
     * Split on NUL, the separator main joins with, so a step may hold spaces or commas; an unset
     * property gives one empty piece, which is dropped here, leaving no steps.
     */
    private val steps = System.getProperty("app.steps", "").split('\u0000').filter { it.isNotEmpty() }
    /** A first step "link:URI": the app isn't running and starts from the link, as a phone starts it from a notification. */
    private val startLink = steps.firstOrNull()?.takeIf { it.startsWith("link:") }?.removePrefix("link:")
    /**
     * Order 0 is the outer rule: Phone is set up before the activity starts and torn down after it
     * ends.
     */
    @get:Rule(order = 0) val phone = Phone()
    @get:Rule(order = 1) val rule = startRule(startLink)

    // The app's log (Timber), as logcat would show it.
    init {
        // Each log line goes to standard output, with its priority, tag and throwable dropped.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = println("log: $message")
        })
    }

    private val outDir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }

    @Test fun drive() {
        startLink?.let { println("== started from link: $it") }
        show("0-start")
        // A start link was already used by the rule, so it is dropped here and step numbers count
        // from the next step.
        steps.drop(if (startLink != null) 1 else 0).forEachIndexed { i, step ->
            println("== step ${i + 1}: $step")
            when {
                // tap:#N is 1-based over the merged clickables, the same list show numbers, so
                // tap:#3 clicks index 2.
                step.startsWith("tap:#") -> rule.onAllNodes(hasClickAction())[step.substring(5).toInt() - 1].performClick()
                step.startsWith("tap:") -> step.removePrefix("tap:").let { label ->
                    rule.onAllNodes(hasText(label) or hasContentDescription(label), useUnmergedTree = true).onFirst().performClick()
                }
                step.startsWith("pick:") -> phone.pick(File(step.removePrefix("pick:")))
                step.startsWith("tapat:") -> tapAt(rule, step.removePrefix("tapat:"))
                step.startsWith("type:") -> {
                    // A focused field takes the text; with none focused, the first field on screen
                    // does.
                    val field = if (rule.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes().isEmpty()) {
                        hasSetTextAction()
                    } else hasSetTextAction() and isFocused()
                    rule.onAllNodes(field).onFirst().performTextInput(step.removePrefix("type:"))
                }
                step.startsWith("link:") -> phone.openLink(step.removePrefix("link:"))
                // Back first closes a game player if one is in front; only when none was closed
                // does the activity's back dispatcher run, on the UI thread.
                step == "back" -> if (!phone.closePlayer(rule.activityRule.scenario)) {
                    rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                }
                else -> error("unknown step: $step")
            }
            // Called after every step, so a player the step started is what show draws.
            phone.bringStartedPlayerToFront(rule.activityRule.scenario)
            show("${i + 1}")
        }
    }

    private fun show(name: String) {
        val player = phone.playerInFront
        // With a player in front, the app isn't settled or waited for, and only the player is
        // drawn.
        if (player == null) {
            settle(rule)
            // A phone's display draws the windows each frame; nothing does here between screenshots. An image learns its
            // size when first drawn and only then loads (from the network, decoded on other threads): draw the screen
            // once, then wait for the images on their way, 10 s at most.
            rule.runOnUiThread { draw(rule.activity) }
            repeat(10) { if (imagesLoading()) settle(rule, 1) }
        }
        // Read once the screen has settled: what the step opened may start a little later.
        phone.openedElsewhere().forEach { println("opened elsewhere: $it") }
        val file = File(outDir, "$name.png")
        rule.runOnUiThread {
            // PNG ignores the quality value; the bitmap is drawn and written on the UI thread,
            // where the views live.
            FileOutputStream(file).use { draw(player ?: rule.activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screenshot: $file")
        // Returns after one line, since the text and clickable listing below reads only the
        // compose rule's nodes.
        if (player != null) return println("in front: the game's player (${player.javaClass.simpleName})")
        val texts = mutableListOf<String>()
        // Walks depth first over every unmerged node: plain texts as they are, field contents in
        // brackets, for example [Tank].
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
            node.children.forEach(::walk)
        }
        // Dialogs and menus are roots of their own windows.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("texts: " + texts.joinToString(" | "))
        // Merged nodes, the same list tap:#N indexes.
        val clickables = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        println("clickables: " + clickables.mapIndexed { i, node -> "#${i + 1} ${label(node)}" }.joinToString(" | "))
        // Files under the game's external data folder, relative and sorted, so a step's effect on
        // the game's files shows.
        val game = File(android.os.Environment.getExternalStorageDirectory(), "Android/data/${Phone.GAME}/files")
        println("game files: " + game.walk().filter { it.isFile }.map { it.relativeTo(game).path }.sorted().joinToString(" | "))
    }

    /** The activity's window drawn, with the dialogs and popups over it. */
    private fun draw(activity: Activity): Bitmap {
        val view = activity.window.decorView
        // A bitmap the size of the decor view; the activity is drawn first and the other windows
        // over it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Dialogs and popups are windows of their own: drawn over the activity where the window manager places them.
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        fun list(name: String) = global.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(global) as List<*>
        // The activity's own window is skipped, as it is already drawn.
        list("mViews").zip(list("mParams")).filter { it.first !== view }.forEach { (window, params) ->
            window as View; params as WindowManager.LayoutParams
            // A window centred on an axis is placed in the middle of it, others at params x or y.
            // For example, a 300 px wide dialog on this 1233 px screen (411 dp at density 3)
            // starts at x 466.5.
            val across = params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL
            val down = params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL
            // save and restore keep each window's shift from adding to the next.
            canvas.save()
            canvas.translate(if (across) (view.width - window.width) / 2f else params.x.toFloat(), if (down) (view.height - window.height) / 2f else params.y.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** Whether an image on screen is still loading: a Coil painter in any window whose request is under way. */
    private fun imagesLoading(): Boolean {
        fun loading(info: LayoutInfo): Boolean = info.getModifierInfo().any {
            // A PainterElement modifier whose painter, read by reflection, is Coil's and in
            // State.Loading counts as loading; otherwise the layout's children are searched,
            // through an internal getter.
            it.modifier.javaClass.simpleName == "PainterElement" && (call(it.modifier, "getPainter") as? AsyncImagePainter)?.state is AsyncImagePainter.State.Loading
        } || (call(info, "getChildren\$ui_release") as List<*>).any { loading(it as LayoutInfo) }
        // Every root is searched, so an image in a dialog counts too.
        return rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().any { loading(it.layoutInfo) }
    }

    /** A clickable's text or description, else the icon it draws, else its place on screen; "(off)" when disabled. */
    private fun label(node: SemanticsNode): String {
        // Text comes first, else the content description, joined by spaces; a blank result falls
        // back to the icon, then to the node's centre in px, for example at 616,120.
        val said = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString(" ")
        val name = said?.takeIf { it.isNotBlank() } ?: icon(node.layoutInfo)
            ?: node.boundsInRoot.center.let { "at ${it.x.toInt()},${it.y.toInt()}" }
        // A disabled node's name gets (off) after it.
        return if (SemanticsProperties.Disabled in node.config) "$name (off)" else name
    }

    /** The first vector painted in a layout or below it: a material icon's name, or the app drawable with its shapes. */
    private fun icon(info: LayoutInfo): String? {
        // Only PainterElement modifiers are looked at, and only vector painters among them; any
        // other painter moves on to the next one.
        info.getModifierInfo().map { it.modifier }.filter { it.javaClass.simpleName == "PainterElement" }.forEach { element ->
            val painter = call(element, "getPainter")
            if (painter.javaClass.simpleName != "VectorPainter") return@forEach
            val name = call(painter, "getName\$ui_release") as String
            // A named vector gives its name; an empty name or VectorRootGroup is matched by its
            // shapes against drawables, giving null when none matches, and the search stops at
            // this first vector either way.
            return name.takeIf { it.isNotEmpty() && it != "VectorRootGroup" }
                ?: drawables[shapes(call(call(painter, "getVector\$ui_release"), "getRoot"))]
        }
        @Suppress("UNCHECKED_CAST")
        return (call(info, "getChildren\$ui_release") as List<LayoutInfo>).firstNotNullOfOrNull(::icon)
    }

    /** Path data and fill of each path of a drawn vector (a tree of internal nodes, read by reflection). */
    private fun shapes(node: Any): List<Any?> = if (node.javaClass.simpleName == "PathComponent") listOf(call(node, "getPathData"), call(node, "getFill"))
        else (node.javaClass.getDeclaredField("children").apply { isAccessible = true }.get(node) as List<*>).flatMap { shapes(it!!) }

    /**
     * The same flat list from a loaded ImageVector, so a painted vector and a drawable resource
     * can be compared as map keys.
     */
    private fun shapes(group: VectorGroup): List<Any?> = group.flatMap { if (it is VectorPath) listOf(it.pathData, it.fill) else shapes(it as VectorGroup) }

    /** The app's vector drawables by their shapes. */
    private val drawables by lazy {
        // Every R.drawable field is tried; the ones vectorResource can't load as a vector throw,
        // and runCatching drops them. Drawables with equal shapes share a key, with their names
        // joined as a/b. The map is built on first use, which needs the activity.
        R.drawable::class.java.fields.mapNotNull { f ->
            runCatching { shapes(ImageVector.vectorResource(null, rule.activity.resources, f.getInt(null)).root) to f.name }.getOrNull()
        }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString("/") }
    }

    /**
     * getMethod finds only public methods; isAccessible lets them be invoked on classes that
     * aren't public.
     */
    private fun call(target: Any, method: String): Any = target.javaClass.getMethod(method).apply { isAccessible = true }.invoke(target)

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val server = StubServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
            System.setProperty("melon.mods.baseUrl", server.baseUrl())
            // NUL can't occur inside a command-line argument, so joining on it keeps each step
            // whole.
            System.setProperty("app.steps", args.joinToString("\u0000"))
            // The remote config values as published (stubs/remote-config); tests set their own.
            System.setProperty("firebase.remoteconfig.template", "stubs/remote-config/template.json")
            // Runs the single drive test as JUnit would, printing each failure's trace before
            // stopping the server.
            val result = JUnitCore.runClasses(AppDriver::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            // The exit code is 0 only when the run succeeded, so calling scripts can check it.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/**
 * The app's activity as the launcher starts it, or, given [link], as a phone starts it from a link opened while the
 * app isn't running (a notification, a browser): the link is the launching intent's data.
 */
fun startRule(link: String? = null) = AndroidComposeTestRule(
    link?.let { ActivityScenarioRule<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClassName("melon.mods", MainActivity::class.java.name)) }
        ?: ActivityScenarioRule(MainActivity::class.java),
) { scenarioRule -> lateinit var activity: MainActivity; scenarioRule.scenario.onActivity { activity = it }; activity }

/** A touch on the screen at "X,Y", in dp from its top left. */
fun tapAt(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, at: String) {
    // Each number is dp times density: on this density-3 screen, 100,200 becomes 300,600 px.
    val (x, y) = at.split(',').map { it.trim().toFloat() * rule.density.density }
    rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(x, y)) }
}

/**
 * Lets the app run as a phone would for a few seconds: the main looper's and the composition's
 * clocks move on (delays, timers and animations run) while network answers arrive on their own threads.
 */
fun settle(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, seconds: Int = 3) {
    // Each round sleeps 60 ms of real time for the network threads, then moves the looper and the
    // composition 250 ms each; 3 seconds means 12 rounds, about 0.7 s of real time.
    repeat(seconds * 4) {
        Thread.sleep(60)
        rule.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        // The composition's own clock (its effects and animations) moves on as well.
        rule.mainClock.advanceTimeBy(250)
        // waitForIdle lets any recomposition the round caused finish before the next round.
        rule.waitForIdle()
    }
}
