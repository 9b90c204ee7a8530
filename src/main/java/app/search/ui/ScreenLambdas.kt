package app.search.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pager.ui.StoriesScreenContent
import app.pager.ui.StoriesState
import melon.mods.R

/**
 * Each val is created once when the object is first used, so every caller shares one lambda
 * instance.
 */
object ScreenLambdas {
    /**
     * Renders nothing, for a composable slot that must be filled.
     */
    val searchAppBarLambda1: @Composable () -> Unit = {}

    /**
     * Renders the screen with an empty query and callbacks that do nothing.
     */
    val searchScreenLambda5: @Composable () -> Unit = {
        SearchScreenContent(
            state = SearchScreenState(author = ""),
            onBack = {},
            onQueryChange = {},
            onAction = {},
            onSelect = {}
        )
    }

    val searchScreenLambda6: @Composable () -> Unit = {
        Surface(content = searchScreenLambda5)
    }
    /**
     * A null content description marks the icon decorative, so accessibility services skip it.
     */
    val storiesCloseLambda: @Composable () -> Unit = {
        Icon(painterResource(id = R.drawable.ic_close), null)
    }

    val storiesLambda2: @Composable () -> Unit = {
        StoriesScreenContent(
            StoriesState(),
            0,
            onStoryChange = {},
            onBackClick = {}
        )
    }
    val storiesLambda3: @Composable () -> Unit = {
        Surface(content = storiesLambda2)
    }
}
