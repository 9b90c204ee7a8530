/*
 * Renders the dialog game screen with Jetpack Compose. DialogsScreen collects the view model's
 * state flow and routes every user action back to the view model, passing along sound players
 * built from the current context. DialogsScreenContent then picks either the level picker
 * (LevelContainer) or the running conversation (DialogContainer) from the same DialogsScreenState.
 * The running conversation stacks the scrolling message list above the answer choices. Game-over,
 * win, finish and payment overlays are drawn beside the content whenever their state flags are
 * set.
 */
package app.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.game.GameOverMenu
import app.launcher.SoundPlayer
import app.model.AnswerItem
import app.snackbar.SnackbarController
import app.ui.compose.AppColors
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose.SuccessPaymentAlert
import app.ui.compose2.EmptyToolbar
import app.ui.compose2.PrimaryButton
import coil.compose.rememberAsyncImagePainter
import events.observeEventsWithSnackbar
import melon.mods.R
import viewmodel.LocalViewModelFactory

/**
 * Lays the answer choices out right-aligned on the surface variant colour, one bubble per
 * AnswerItem, in list order. Chains a padding, then a background and border, then another padding,
 * so the first padding acts as an outer margin and the clickable area covers only the bordered
 * bubble.
 */
@Composable
fun AnswersContainer(
    answers: List<AnswerItem>,
    showAnswers: Boolean,
    onAnswerClick: (AnswerItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Hidden answers are made fully transparent instead of being removed, so they keep their
        // space and the message list above does not resize when they appear. Clicks are disabled
        // at the same time, so an invisible bubble cannot be tapped.
        answers.forEach { answer ->
            Text(
                text = answer.text,
                modifier = Modifier
                    .alpha(if (showAnswers) 1f else 0f)
                    .padding(vertical = 8.dp, horizontal = 20.dp)
                    .widthIn(max = 280.dp)
                    .background(AppColors.answerBackground, shape = MaterialTheme.shapes.medium)
                    .border(2.dp, Color.White, shape = MaterialTheme.shapes.medium)
                    .clickable(enabled = showAnswers, onClick = { onAnswerClick(answer) })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color.White,
                style = AppTypography.boldTextStyle
            )
        }
    }
}

/**
 * Shows a 40 dp circular image loaded from a URL through Coil's async painter, cropped to fill the
 * circle and ringed with a 1 dp outline. The caller's modifier comes first, so alignment set by
 * MessageItem still applies.
 */
@Composable
fun Avatar(imageUrl: String, modifier: Modifier = Modifier) {
    Image(
        painter = rememberAsyncImagePainter(imageUrl), // Coil
        contentDescription = null,
        modifier = modifier
            .padding(vertical = 8.dp)
            .size(40.dp)
            .clip(CircleShape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape),
        contentScale = ContentScale.Crop
    )
}

/**
 * Fills the screen with the conversation: an optional intro, then the message list taking all
 * leftover height, then the answers pinned below it.
 */
@Composable
fun DialogContainer(dialog: DialogsScreenState, onAnswerClick: (AnswerItem) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The intro shows only while the conversation is short. With zero or one message it is
        // visible, and once a second message arrives (size 2) it disappears to free room for the
        // list.
        if (dialog.messages.size < 2) {
            Text(
                text = dialog.intro,
                modifier = Modifier.padding(Dimens.horizontalPadding),
                style = AppTypography.titleTextStyle,
            )
        }

        MessagesContainer(
            dialog,
            modifier = Modifier.weight(1f)
        )
        AnswersContainer(
            dialog.answers, dialog.showAnswers, onAnswerClick
        )
    }
}

/**
 * The view model comes from the factory supplied through LocalViewModelFactory unless the caller
 * passes one. The events flow is observed with the snackbar host and nav controller, so events can
 * surface as snackbars or navigation.
 */
@Composable
fun DialogsScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: DialogsViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val state by viewModel.stateFlow.collectAsState()
    viewModel.events.observeEventsWithSnackbar(snackbarHostState, navController)
    val context = LocalContext.current
    // The sound players are built from the current context on each pass through this function.
    // They are handed to the view model rather than played here.
    val lastLevelAlert = SoundPlayer (context, R.raw.last_level)
    val dialogFinishAlert = SoundPlayer (context, R.raw.dialog_finish)
    DialogsScreenContent(state,
        onPlayClick = { viewModel.onStartQuiz() },
        onAnswerClick = { answer ->
            viewModel.onAnswerClick(answer, lastLevelAlert)
        },
        onBackClick = { viewModel.onBackClick() },
        onLevelSelected = { delta ->
            viewModel.onNewLevelSelected(delta, dialogFinishAlert)
        })
    // Each overlay depends only on its own flag. Nothing here stops two menus from showing at once
    // if the state sets both.
    if (state.showGameOverMenu) {
        GameOverMenu(
            onAdClick = { viewModel.restartGame(context) },
            onCancelClick = { viewModel.onBackClick() }
        )
    }
    if (state.showWinMenu) {
        DialogsWinMenu(
            onAdClick = { viewModel.watchAdForCoins(context) },
            onNextClick = { viewModel.onNextClick() },
            onCancelClick = { viewModel.onClose() }
        )
    }
    if (state.showFinishMenu) {
        // The finish menu's ad button uses the same call as the next-level arrow, with a delta of
        // 1 and the finish sound.
        DialogsFinishMenu(
            onAdClick = { viewModel.onNewLevelSelected(1, dialogFinishAlert) },
            onCancelClick = { viewModel.onClose() }
        )
    }
    // The success payment alert reports that it has been shown through onSuccessPaymentDialogShown
    // and receives winInCoins.
    SuccessPaymentAlert (state.showSuccessPaymentAlert, {
        viewModel.onSuccessPaymentDialogShown()
    }, state.winInCoins)
}

/**
 * Places the home toolbar above the body inside system bar insets. onBackClick is wired to the
 * toolbar's navigation icon.
 */
@Composable
fun DialogsScreenContent(
    dialog: DialogsScreenState,
    onPlayClick: () -> Unit,
    onLevelSelected: (Int) -> Unit,
    onAnswerClick: (AnswerItem) -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        EmptyToolbar(
            navigationIcon = painterResource(R.drawable.ic_home),
            onClick = onBackClick,
        )
        // When levelId is zero or negative, only the toolbar is drawn. Otherwise inProgress
        // decides between the conversation and the level picker.
        if (dialog.levelId > 0) {
            if (dialog.inProgress)
                DialogContainer (dialog = dialog, onAnswerClick = onAnswerClick)
            else
                LevelContainer(dialog = dialog,
                    onPlayClick = onPlayClick,
                    onLevelSelected = onLevelSelected)
        }
    }
}

/**
 * Puts the intro at the top left, the level selector in the centre and the play button along the
 * bottom, all layered inside one Box.
 */
@Composable
fun LevelContainer(dialog: DialogsScreenState,
                   onPlayClick: () -> Unit,
                   onLevelSelected: (Int) -> Unit
) {
    Box (
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = dialog.intro,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = Dimens.horizontalPadding),
            style = AppTypography.titleTextStyle
        )
        Column (
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrows pass a delta of -1 or +1 to onLevelSelected. Each arrow is left out
                // entirely when its flag is false, so the centred name then widens into the freed
                // space.
                if (dialog.showPrevLevel)
                    IconButton(onClick = { onLevelSelected(-1) },
                        content = LevelPickerIcons.previousLevelIcon)
                // The weight overrides the zero width, so the name takes whatever room the arrows
                // leave and stays centred between them.
                Text(
                    text = dialog.name,
                    modifier = Modifier
                        .width(0.dp)
                        .weight(1f)
                        .padding(4.dp),
                    style = AppTypography.headlineTextStyle,
                    textAlign = TextAlign.Center
                )
                if (dialog.showNextLevel)
                    IconButton(onClick = { onLevelSelected(1) },
                        content = LevelPickerIcons.nextLevelIcon)
            }
            // The progress line appears only after at least one completed level. For example, 3
            // completed out of 10 levels fills the format string with 3 and 10.
            if (dialog.completedLevels.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.levels_completed_progress,
                        dialog.completedLevels.size, dialog.levels.size),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    style = AppTypography.titleTextStyle,
                    textAlign = TextAlign.Center
                )
            }

        }

        // Without isLevelAvailable there is no play button, so the quiz cannot be started from
        // this screen.
        if (dialog.isLevelAvailable) {
            PrimaryButton(
                text = stringResource(R.string.game_over_menu_play_button),
                onClick = onPlayClick,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(Dimens.horizontalPadding),
                trailingIcon = painterResource(id = R.drawable.ic_arrow_forward)
            )
        }
    }
}

/**
 * Draws one chat bubble, with its colours and side chosen by isMine. When isMine is true, the bot
 * avatar comes first and the row starts at the left. Otherwise the bubble is pushed to the right
 * with the gamer avatar after it.
 */
@Composable
fun MessageItem(state: DialogsScreenState, text: String, isMine: Boolean) {
    val bgColor = if (isMine) AppColors.myMessageBackground else AppColors.otherMessageBackground
    val textColor = if (isMine) Color.Black else Color.White

    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = if (isMine) Arrangement.Start else Arrangement.End
    ) {
        if (isMine)
            Avatar(state.botAvatar, Modifier.align(Alignment.Bottom))
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Bottom)
                .padding(8.dp)
                .widthIn(max = 200.dp)
                .background(bgColor, shape = MaterialTheme.shapes.medium)
                .padding(12.dp),
            color = textColor,
            style = AppTypography.baseTextStyle
        )
        if (!isMine)
            Avatar(state.gamerAvatar, Modifier.align(Alignment.Bottom))
    }
}

/**
 * Shows the messages in a lazy column whose height comes from the caller's weight, with the zero
 * base height leaving all sizing to that weight. Bottom arrangement keeps a short conversation
 * anchored just above the answers.
 */
@Composable
fun MessagesContainer(dialog: DialogsScreenState, modifier: Modifier = Modifier) {
    val listState = rememberLazyListState()
    val messages = dialog.messages

    // Скролл при "первом появлении + изменении списка"
    LaunchedEffect (messages) {
        // мгновенно прыгаем в конец — после перерендера
        scrollToLastItem(listState)
    }
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(0.dp),
        state = listState,
        verticalArrangement = Arrangement.Bottom
    ) {
        // ListContentBuilder returns a builder that is applied straight to this lazy list scope to
        // emit the items.
        ListContentBuilder(dialog, 0, 0)(this)
    }
}
