/*
 * Keeps ready-made composable lambdas in one object, so each is built once and can be handed on as
 * content. The preview pairs render the search and stories screens with stub callbacks, once bare
 * and once inside a Surface.
 */
package app.search.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pager.ui.StoriesScreenContent
import app.pager.ui.StoriesState
import melon.mods.R

object ScreenLambdas {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Renders the screen with an empty query and callbacks that do nothing.
     */
    val searchScreenPreview: @Composable () -> Unit = {
        SearchScreenContent(
            state = SearchScreenState(author = ""),
            onBack = {},
            onQueryChange = {},
            onAction = {},
            onSelect = {}
        )
    }

    /**
     * Reuses searchScreenPreview as the Surface content, so the Surface supplies the background
     * and content color.
     */
    val searchScreenPreviewSurface: @Composable () -> Unit = {
        Surface(content = searchScreenPreview)
    }
    /**
     * The null contentDescription marks the close icon as decorative, so accessibility services
     * skip it.
     */
    val storiesCloseLambda: @Composable () -> Unit = {
        Icon(painterResource(id = R.drawable.ic_close), null)
    }

    /**
     * Starts the stories screen from a default StoriesState with 0 as its second argument; both
     * callbacks ignore their input.
     */
    val storiesScreenPreview: @Composable () -> Unit = {
        StoriesScreenContent(
            StoriesState(),
            0,
            onStoryChange = {},
            onBackClick = {}
        )
    }
    val storiesScreenPreviewSurface: @Composable () -> Unit = {
        Surface(content = storiesScreenPreview)
    }
}
