/*
 * Suspends for one second, then terminates the process with status 0.
 */
package disclaimer

import kotlinx.coroutines.delay
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.seconds

suspend fun ExitAfterDelay() {
  delay(1.seconds)
  exitProcess(0)
}
