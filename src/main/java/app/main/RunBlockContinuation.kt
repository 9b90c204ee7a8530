/*
 * Lets a plain action be called as a suspending function.
 */
package app.main

class RunBlockContinuation(
    private val action: () -> Unit,
) {
    suspend fun run() {
        action()
    }
}
