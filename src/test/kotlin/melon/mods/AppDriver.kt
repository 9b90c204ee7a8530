package melon.mods

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (scripts/run-app.sh): the real MelonModsApplication and MainActivity under
 * Robolectric against the stub backend. After start and after each step it saves a screenshot and
 * prints the texts on screen. Steps, by visible text: "tap:Text" (a text, or an icon's
 * description), "type:Text" (into the focused text field, else the first), "back"; "tapat:X,Y" touches the screen at
 * X,Y dp from its top left (an icon without a description); "pick:PATH" makes PATH the file the
 * user chooses in the next file picker. Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [ShadowDocumentsProvider::class])
class AppDriver {
    @get:Rule(order = 0) val phone = Phone()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private val outDir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }

    @Test fun drive() {
        show("0-start")
        System.getProperty("app.steps", "").split('\u0000').filter { it.isNotEmpty() }.forEachIndexed { i, step ->
            println("== step ${i + 1}: $step")
            when {
                step.startsWith("tap:") -> step.removePrefix("tap:").let { label ->
                    rule.onAllNodes(hasText(label) or hasContentDescription(label), useUnmergedTree = true).onFirst().performClick()
                }
                step.startsWith("pick:") -> phone.pick(File(step.removePrefix("pick:")))
                step.startsWith("tapat:") -> tapAt(rule, step.removePrefix("tapat:"))
                step.startsWith("type:") -> {
                    val field = if (rule.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes().isEmpty()) {
                        hasSetTextAction()
                    } else hasSetTextAction() and isFocused()
                    rule.onAllNodes(field).onFirst().performTextInput(step.removePrefix("type:"))
                }
                step == "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                else -> error("unknown step: $step")
            }
            show("${i + 1}")
        }
    }

    private fun show(name: String) {
        settle(rule)
        val file = File(outDir, "$name.png")
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
            node.children.forEach(::walk)
        }
        // Dialogs and menus are roots of their own windows.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("screenshot: $file")
        println("texts: " + texts.joinToString(" | "))
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val server = StubServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
            System.setProperty("melon.mods.baseUrl", server.baseUrl())
            System.setProperty("app.steps", args.joinToString("\u0000"))
            val result = JUnitCore.runClasses(AppDriver::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** A touch on the screen at "X,Y", in dp from its top left. */
fun tapAt(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, at: String) {
    val (x, y) = at.split(',').map { it.trim().toFloat() * rule.density.density }
    rule.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(x, y)) }
}

/**
 * Lets the app run as a phone would for a few seconds: the main looper's clock moves on (delays and
 * timers fire) while network answers arrive on their own threads.
 */
fun settle(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, seconds: Int = 3) {
    repeat(seconds * 4) {
        Thread.sleep(60)
        rule.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        rule.waitForIdle()
    }
}
