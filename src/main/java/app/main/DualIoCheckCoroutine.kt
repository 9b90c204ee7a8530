/*
 * Runs ContainsAllCheck for each list on Dispatchers.IO and then passes both results to host
 * through a single SetFlagsStateLambda update.
 */
package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DualIoCheckCoroutine(
    val host: ModViewModel,
    val firstItems: List<String>,
    val secondItems: List<String>,
) {
    suspend operator fun invoke() {
        val first = withContext(Dispatchers.IO, ContainsAllCheck(firstItems, host))
        // This starts only after the first check returns, so the two checks run one after the
        // other rather than in parallel.
        val second = withContext(Dispatchers.IO, ContainsAllCheck(secondItems, host))
        host.updateState(
            SetFlagsStateLambda(
                first,
                second
            )
        )
    }
}
