/*
 * A state reducer that copies ModManagerState with only progress replaced.
 */
package app.main

class ProgressUpdate(
    private val progress: Float
) : Function1<ModManagerState, ModManagerState> {
    override fun invoke(p1: ModManagerState): ModManagerState {
        return p1.copy(progress = progress)
    }
}
