/*
 * Holds one screen state and three loosely typed callbacks, and when invoked as a composable casts
 * them back to the signatures of the screen that kind selects: 0 complaint sheet, 1 mod manager, 2
 * tabbed mods list, 3 request screen, and any other value the video list. The secondary
 * constructors only reorder named callbacks into the primary slots, mapping onChange to function,
 * onAction to block and onClose to indexer.
 */
package app.main

import androidx.compose.runtime.Composable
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
) {

    /**
     * Fixes kind at 4, which falls to the else branch, so this form builds the video list.
     */
    constructor(target: VideosListScreenState, onAction: () -> Unit, onClose: () -> Unit, onChange: (Any) -> Unit, flags: Int) : this(target, onChange, onAction, onClose, flags, 4)

    constructor(target: Any, onAction: () -> Unit, onChange: (Any) -> Unit, onClose: () -> Unit, flags: Int, kind: Int) : this(target, onChange, onAction, onClose, flags, kind)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Each branch casts without checks, so a target or callback that does not match the kind
        // fails with ClassCastException during composition.
        when (kind) {
            0 -> {
                val target = target as ComplaintSheetState
                val action = block as () -> Unit
                val close = indexer as () -> Unit
                ComplaintSheetContent(
                    target,
                    function,
                    action,
                    close
                )
                return
            }
            1 -> {
                val target = target as ModManagerState
                val action = block as () -> Unit
                val close = indexer as () -> Unit
                // The mod manager takes the back callback first, then the item toggle and the
                // delete callback.
                ModManagerScreen(
                    target,
                    action,
                    function,
                    close
                )
                return
            }
            2 -> {
                val target = target as ModsListScreenState
                val action = block as (Any) -> Unit
                val close = indexer as (Any) -> Unit
                TabbedModsList(
                    target,
                    function,
                    action,
                    close
                )
                return
            }
            3 -> {
                val target = target as RequestScreenState
                // Named arguments here make the mapping explicit: indexer closes, function
                // receives text changes and block submits.
                RequestScreenContent(
                    state = target,
                    onCloseClick = indexer as () -> Unit,
                    onTextChange = function,
                    onSubmitClick = block as () -> Unit
                )
                return
            }
            else -> {
                val target = target as VideosListScreenState
                val action = block as () -> Unit
                val close = indexer as () -> Unit
                VideoListScreen(
                    target,
                    action,
                    close,
                    function
                )
            }
        }
    }
}
