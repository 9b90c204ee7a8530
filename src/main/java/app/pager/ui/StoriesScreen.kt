/*
 * Shows the loaded stories as a pager of full-size images with a back button drawn over them.
 * StoriesScreen collects the view model's state and hands it, with two view model callbacks, to
 * StoriesScreenContent. The pager reports page changes to onStoryChange and calls onBackClick when
 * it finishes, so the back button and the end of the stories take the same close path.
 */
package app.pager.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.snackbar.SnackbarController
import app.ui.compose.backIcon
import coil.compose.rememberAsyncImagePainter
import events.ObserveEvents
import melon.mods.R
import viewmodel.LocalViewModelFactory

/**
 * Экран просмотра историй с пейджером.
 *
 * @param navController Навигация для закрытия экрана.
 * @param snackbarHostState Контроллер сообщений.
 * @param initialPage Стартовая страница.
 * @param viewModel ViewModel с данными историй.
 */
@Composable
fun StoriesScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    initialPage: Int,
    viewModel: StoriesViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Each new state from the view model recomposes the screen through this delegated value.
    val state by viewModel.stateFlow.collectAsState()
    // The content never calls navController itself, since back and finish go to the view model.
    // navController reaches only this event observer.
    ObserveEvents(viewModel.stateHolder, snackbarHostState, navController = navController)
    // Bound method references, so the content stays stateless and can be given any callbacks.
    StoriesScreenContent(
        state = state,
        initialPage = initialPage,
        onStoryChange = viewModel::onStoryChange,
        onBackClick = viewModel::onBackClick,
    )
}

/**
 * Контент экрана истории с постраничной прокруткой.
 *
 * @param state Состояние экрана.
 * @param initialPage Стартовый элемент списка.
 * @param onStoryChange Колбэк смены истории.
 * @param onBackClick Действие закрытия.
 */
@Composable
fun StoriesScreenContent(
    state: StoriesState,
    initialPage: Int,
    onStoryChange: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    // systemBarsPadding comes before fillMaxSize, so the filled area stays clear of the system
    // bars.
    Box(modifier = Modifier
        .systemBarsPadding()
        .fillMaxSize()) {
        // pageCount follows state.stories.size. It is 0 while the list is still the default empty
        // one, and with 3 stories the content lambda gets indices 0 to 2.
        StoryPager(
            pageCount = state.stories.size,
            initialPage = initialPage,
            onPageChange = onStoryChange,
            onFinished = onBackClick,
            content = {
                Image(
                    painter = rememberAsyncImagePainter(state.stories[it].image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        )
        // Declared after the pager in the Box, so it draws on top of the image at the top-end
        // corner.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.dp),
            content = { Icon(painter = backIcon, contentDescription = stringResource(R.string.back)) }
        )
    }
}
