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
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
 * description), "type:Text" (into the first text field), "back"; and "link:URI", a link to the
 * app opened from elsewhere (a notification, another app). Not a test: surefire leaves it out.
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
                step.startsWith("type:") -> rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(step.removePrefix("type:"))
                step.startsWith("link:") -> phone.openLink(step.removePrefix("link:"))
                step == "back" -> if (!phone.closePlayer(rule.activityRule.scenario)) {
                    rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                }
                else -> error("unknown step: $step")
            }
            phone.bringStartedPlayerToFront(rule.activityRule.scenario)
            phone.linkOpenedElsewhere()?.let { println("opened elsewhere: $it") }
            show("${i + 1}")
        }
    }

    private fun show(name: String) {
        val player = phone.playerInFront
        if (player == null) settle(rule)
        val file = File(outDir, "$name.png")
        rule.runOnUiThread {
            val view = (player ?: rule.activity).window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screenshot: $file")
        if (player != null) return println("in front: the game's player (${player.javaClass.simpleName})")
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[${it.text}]" }
            node.children.forEach(::walk)
        }
        // Dialogs and menus are roots of their own windows.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        println("texts: " + texts.joinToString(" | "))
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val server = StubServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("stub-state"))
            System.setProperty("melon.mods.baseUrl", server.baseUrl())
            System.setProperty("app.steps", args.joinToString("\u0000"))
            // The remote config values as published (stubs/remote-config); tests set their own.
            System.setProperty("firebase.remoteconfig.template", "stubs/remote-config/template.json")
            val result = JUnitCore.runClasses(AppDriver::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/**
 * Lets the app run as a phone would for a few seconds: the main looper's and the composition's
 * clocks move on (delays, timers and animations run) while network answers arrive on their own threads.
 */
fun settle(rule: androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>, seconds: Int = 3) {
    repeat(seconds * 4) {
        Thread.sleep(60)
        rule.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        // The composition's own clock (its effects and animations) moves on as well.
        rule.mainClock.advanceTimeBy(250)
        rule.waitForIdle()
    }
}
