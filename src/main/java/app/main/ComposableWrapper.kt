package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import bottombar.RequestScreenContent
import bottombar.RequestScreenState
import melon.mods.feature.youtube.presentation.VideoListScreen
import melon.mods.feature.youtube.presentation.VideosListScreenState

// Recomposes one of several screens; kind selects which one
class ComposableWrapper(
    private val target: Any,
    private val function: (Any) -> Unit,
    private val block: Function<*>,
    private val indexer: Function<*>,
    val flags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Always kind 4. onAction goes to block, onClose to indexer and onChange to function.
     */
    constructor(target: VideosListScreenState, onAction: () -> Unit, onClose: () -> Unit, onChange: (Any) -> Unit, flags: Int) : this(target, onChange, onAction, onClose, flags, 4)

    /**
     * The parameter order differs from the constructor above, since onChange comes second here.
     * The slots are the same: onAction to block, onClose to indexer.
     */
    constructor(target: Any, onAction: () -> Unit, onChange: (Any) -> Unit, onClose: () -> Unit, flags: Int, kind: Int) : this(target, onChange, onAction, onClose, flags, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch casts target and the callbacks to that screen's types, so kind must match
        // the objects passed in. Values above 3 are all treated as the video list.
        when (kind) {
            0 -> {
                val target = target as ComplaintSheetState
                val action = block as () -> Unit
                val close = indexer as () -> Unit
                ComplaintSheetContent(
                    target,
                    function,
                    action,
                    close,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
                return
            }
            1 -> {
                val target = target as ModManagerState
                val action = block as () -> Unit
                val close = indexer as () -> Unit
                // ModManagerContent takes the action callback before function, unlike
                // ComplaintSheetContent. Keep the argument order per callee.
                ModManagerContent(
                    target,
                    action,
                    function,
                    close,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
                return
            }
            2 -> {
                val target = target as ModsListScreenState
                // Only kind 2 uses callbacks that take an argument.
                val action = block as (Any) -> Unit
                val close = indexer as (Any) -> Unit
                TabbedModsList(
                    target,
                    function,
                    action,
                    close,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
                return
            }
            3 -> {
                val target = target as RequestScreenState
                RequestScreenContent(
                    state = target,
                    onAction = block as () -> Unit,
                    onChange = function,
                    onClose = indexer as () -> Unit,
                    composer = composer,
                    changedState = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
                return
            }
            else -> {
                val target = target as VideosListScreenState
                val action = block as () -> Unit
                val close = indexer as () -> Unit
                // VideoListScreen takes function after both callbacks.
                VideoListScreen(
                    target,
                    action,
                    close,
                    function,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
