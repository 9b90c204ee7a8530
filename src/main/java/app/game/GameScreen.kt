/*
 * Draws the picture-guessing game screen in Jetpack Compose and hands every user action to
 * GuessGameViewModel. GameScreen collects the view model's state, routes its events to the
 * snackbar and navigation, and layers the ad-or-coins menu, the game-over menu and the payment
 * alert over the content according to state flags. GameScreenContent stacks a back button, a
 * prompt with a row of hearts, and a grid of image tiles whose column count follows the screen's
 * aspect ratio. Each tile keeps a question-mark cover until its index appears in state.selected.
 * Clicks reach the caller only while state.gameEnabled is true.
 */
package app.game

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.launcher.SoundPlayer
import app.preview.AdCoinsMenu
import app.talmezo.TalmeZo
import app.snackbar.SnackbarController
import app.ui.compose.SuccessPaymentAlert
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import events.observeEventsWithSnackbar
import melon.mods.R
import viewmodel.LocalViewModelFactory

/**
 * Полноэкранный хост игры «Угадайка»: разворачивает [GuessGameViewModel], подписывает UI
 * на [GameScreenState], пробрасывает действия в VM и рендерит платёжные диалоги.
 */
@Composable
fun GameScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: GuessGameViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // collectAsState recomposes the screen on each new GameScreenState emission, and every flag
    // read below comes from that one snapshot.
    val state by viewModel.stateFlow.collectAsState()

    // The view model's event flow is consumed here, with both the snackbar controller and the nav
    // controller passed in for handling.
    observeEventsWithSnackbar(
        flow = viewModel.events,
        snackbarHostState = snackbarHostState,
        navController = navController,
    )

    // Read once so the ad lambdas below can pass a Context to the view model when an ad option is
    // tapped.
    val context = LocalContext.current
    ConstrainedScreenContent(
        state = state,
        onItemClick = viewModel::onItemClick,
        onBackClick = viewModel::onBackClick
    )
    // The menu is composed only while the flag is set. onCoinClick is null when gamePrice is zero
    // or negative, so a price of 0 leaves only the ad and cancel actions.
    if (state.showAdCoinsMenu) {
        AdCoinsMenu(
            coinCount = state.gamePrice,
            onAdClick = { viewModel.showPaymentDialog(context) },
            onCoinClick = if (state.gamePrice > 0) viewModel::onNativeIAP else null,
            onCancelClick = viewModel::closeAdCoinsMenu,
        )
    }
    // The ad action opens the game-over payment dialog, and cancel goes to onGameOverBack.
    if (state.showGameOverMenu) {
        GameOverMenu(
            onAdClick = { viewModel.showGameOverPaymentDialog(context) },
            onCancelClick = viewModel::onGameOverBack
        )
    }
    // Unlike the two menus, the alert is always composed and toggled through its visible
    // parameter, showing state.winInCoins as the amount.
    SuccessPaymentAlert(
        visible = state.showSuccessPaymentAlert,
        onDismiss = viewModel::dismissSuccessPaymentAlert,
        amount = state.winInCoins
    )
}

@Composable
fun GameScreenContent(
    state: GameScreenState,
    onItemClick: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    // systemBarsPadding keeps the back button and the grid out of the status and navigation bar
    // areas.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // These references chain the three children vertically: back button at the top, prompt
        // column below it, grid taking the rest.
        val (backButton, columnQuestion, grid) = createRefs()
        // Shared by every enter transition below, so the back button, prompt and hearts use the
        // same 1000 ms tween after a 100 ms delay.
        val customEasing = FastOutSlowInEasing
        val animDuration = 1000
        val animDelay = 100L

        // Calculate number of columns based on aspect ratio
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val screenHeight = LocalConfiguration.current.screenHeightDp

        // Width over height in dp; for example 800 by 360 gives about 2.22.
        val aspectRatio = screenWidth.toFloat() / screenHeight.toFloat()
        // The comparisons are strict, so a ratio of exactly 2.0 falls to 3 columns. 800 by 360
        // picks 5, and a portrait 360 by 800 (about 0.45) picks 2.
        val columns = when {
            aspectRatio > 3 -> 7  // Very wide screens
            aspectRatio > 2 -> 5  // Wide screens
            aspectRatio > 1 -> 3  // Regular screens
            else -> 2            // Tall or portrait screens
        }

        // Back button with animated entrance
        AnimatedVisibility(
            visible = true,
            modifier = Modifier.constrainAs(backButton) {
                top.linkTo(parent.top, margin = 16.dp)
                start.linkTo(parent.start, margin = 16.dp)
            },
            enter =
                    slideInVertically(
                        initialOffsetY = { -it * 2 },
                        animationSpec = tween(animDuration, easing = customEasing, delayMillis = animDelay.toInt())
                    ) + fadeIn(animationSpec = tween(animDuration, delayMillis = animDelay.toInt())),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // Taps go straight to onBackClick, and the button is sized to 32 dp.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.melon_white_backward),
                    contentDescription = stringResource(id = R.string.back),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer
                )
            }
        }

        Column(
            modifier = Modifier
                .constrainAs(columnQuestion) {
                    // The column is centred horizontally under the back button's bottom edge, with
                    // 16 dp padding inside those constraints.
                    top.linkTo(backButton.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Question text with slide and fade animation
            if (!state.gameEnabled) {
                // Shown once gameEnabled is false. The headline appends state.selected.size, so
                // three revealed tiles give the correct_answer text followed by "3!".
                AnimatedVisibility(
                    visible = true,
                    enter =
                            slideInVertically(
                                initialOffsetY = { -it * 2 },
                                animationSpec = tween(animDuration, easing = customEasing, delayMillis = animDelay.toInt())
                            ) + fadeIn(animationSpec = tween(animDuration, delayMillis = animDelay.toInt())),
                    exit = fadeOut(animationSpec = tween(300))
                ) {
                    Text(
                        text = "${stringResource(id = R.string.correct_answer)} ${state.selected.size}!",
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }
            } else {
                // While the game is running, the prompt shows the change_game text instead.
                AnimatedVisibility(
                    visible = true,
                    enter =
                            slideInVertically(
                                initialOffsetY = { -it * 2 },
                                animationSpec = tween(animDuration, easing = customEasing, delayMillis = animDelay.toInt())
                            ) + fadeIn(animationSpec = tween(animDuration, delayMillis = animDelay.toInt())),
                    exit = fadeOut(animationSpec = tween(300))
                ) {
                    Text(
                        text = stringResource(id = R.string.change_game),
                        style = MaterialTheme.typography.bodyMedium,
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(bottom = 8.dp),
                        lineHeight = 23.sp
                    )
                }
            }

            // Lives display with animated entrance
            AnimatedVisibility(
                visible = true,
                enter =
                        slideInVertically(
                            initialOffsetY = { -it * 2 },
                            animationSpec = tween(animDuration, easing = customEasing, delayMillis = animDelay.toInt())
                        ) + fadeIn(animationSpec = tween(animDuration, delayMillis = animDelay.toInt())),
                exit = fadeOut(animationSpec = tween(300))
            ) {
                // Only the current lives count is passed; the number of heart slots is decided
                // inside LivesLayout.
                LivesLayout(state.lives)
            }
        }

        // Uses the fixed column count chosen from the aspect ratio above.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .constrainAs(grid) {
                    top.linkTo(columnQuestion.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the grid exactly as tall as the space between the
                    // prompt column and the parent's bottom, so it scrolls inside that area.
                    height = Dimension.fillToConstraints
                }
                .padding(10.dp),
        ) {
            // One tile per entry in state.images. The index sent to onItemClick is the position in
            // that list, and the same index is checked against state.selected.
            items(state.images.size) { index ->
                Item(
                    state = state,
                    index = index,
                    onClick = { onItemClick(index) }
                )
            }
        }
    }
}


@Composable
fun CoverIcon() {
    val hidden = stringResource(id = R.string.hidden_picture)
    // The description sits on the whole box while the inner icon has none, so a covered tile is
    // described by the hidden_picture text rather than by the icon.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .semantics { contentDescription = hidden }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.question),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.Center)
        )
    }
}


@Composable
fun Item(state: GameScreenState, index: Int, onClick: () -> Unit) {
    val context = LocalContext.current
    // respectCacheHeaders(false) lets Coil cache images regardless of the HTTP cache headers the
    // server sends.
    val imageLoader = ImageLoader.Builder(context)
        .respectCacheHeaders(false)
        .build()

    // aspectRatio(1f) keeps each tile square at the width of its grid column. The clip and the
    // border use the same small shape, so their corners match.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .aspectRatio(1f)
            .clip(MaterialTheme.shapes.small)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                shape = MaterialTheme.shapes.small
            )
    ) {

        // The index comes from items(state.images.size), so it lies within images for the list
        // that built the grid.
        val imageUrl = state.images[index]

        // ContentScale.Fit shows the whole picture inside the square, leaving empty bands around
        // non-square images.
        Image(
            painter =
                rememberAsyncImagePainter(
                    model = imageUrl,
                    imageLoader = imageLoader
                ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        // Question mark overlay (animated)
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    enabled = state.gameEnabled && index !in state.selected,
                    onClick = onClick
                ),
            visible = index !in state.selected,
            exit = fadeOut(animationSpec = tween(500))
        ) {
            // The cover can be tapped only while gameEnabled is true and this index is not in
            // selected. Once the view model adds the index to selected, the cover fades out over
            // 500 ms and reveals the image.
            CoverIcon()
        }
    }
}


@Composable
fun LivesLayout(lives: Int) {
    // Raw resource shown for each life
    val heart = SoundPlayer(LocalContext.current, R.raw.heart)
    // The single SoundPlayer built above is shared by every heart in the row.
    Row {
        // The slot count is read from TalmeZo under "guess_game_lives" with 2 as the default, and
        // toInt converts the Long.
        val guessGameLives = TalmeZo.getLong("guess_game_lives", 2L).toInt()
        // For example, a limit of 3 with lives 1 shows slot 1 and hides slots 2 and 3. A limit of
        // 0 or less gives an empty range and no hearts.
        for (i in 1..guessGameLives) {
            // visible drives both the AnimatedVisibility flag and isActive. When lives drops, the
            // slot stays composed during its 500 ms fade with isActive false, which switches the
            // tint and triggers the sound. A slot that starts hidden never composes its content,
            // so it plays nothing.
            val visible = i <= lives
            AnimatedVisibility(
                visible = visible,
                exit = fadeOut(animationSpec = tween(500))
            ) {
                LifeIcon(isActive = visible, sound = heart)
            }
        }
    }
}


@Composable
fun LifeIcon(isActive: Boolean, sound: SoundPlayer) {
    // The heart sound plays once when a life is lost
    LaunchedEffect(isActive) {
        // The effect runs on first composition and whenever isActive changes, and starts the sound
        // only for false, so a change back to true is silent.
        if (!isActive) sound.start()
    }
    // A live heart uses the error colour; a heart that is fading out uses the outline colour.
    Icon(
        painter = painterResource(id = R.drawable.ic_heart),
        contentDescription = null,
        tint = if (isActive) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline,
        modifier = Modifier.size(32.dp)
    )
}
