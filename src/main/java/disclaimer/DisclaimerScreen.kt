/*
 * A screen with the disclaimer text, the app version and, for subscribers, a premium note.
 * DisclaimerScreen wires the view model to the stateless DisclaimerScreenContent: it collects the
 * state, passes the view model's events to the snackbar and navigation, and hands in two
 * callbacks. The version callback counts taps in the view model state. Once the count passes
 * seven, it resets the count, shows a snackbar, flips the stored enabled preference and launches
 * ExitAfterDelay. The back callback logs an analytics event and then calls setResults.
 */
package disclaimer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.compose.BooleanConstants
import app.preferences.PreferenceKeys
import app.game.ScreenUpdateAction
import app.snackbar.SnackbarController
import app.ui.compose.AppTheme
import app.ui.compose.sendEvent
import app.ui.compose.setResults
import app.ui.compose2.EmptyToolbar
import viewmodel.LocalViewModelFactory
import de.charlex.compose.HtmlText
import events.ShowSnackbarEvent
import events.observeEventsWithSnackbar
import melon.mods.R
import kotlinx.coroutines.launch

/**
 * Disclaimer screen. Tapping the version text counts clicks and, past seven, flips the developer
 * preference.
 */
@Composable
fun DisclaimerScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: DisclaimerViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Each new state from the view model recomposes the screen; its hasSubscription field decides
    // whether the premium note shows.
    val screenState by viewModel.stateFlow.collectAsState()
    // Hands the view model's event stream, the snackbar host and the NavController to
    // observeEventsWithSnackbar for as long as this screen is composed.
    observeEventsWithSnackbar(
        viewModel.events,
        snackbarHostState,
        navController
    )
    // The check reads currentState at tap time, not the collected screenState, so it sees the
    // count the last update left. For example, at clicks 7 a tap only increments the count, while
    // at 8 a tap toggles the preference and resets the count.
    DisclaimerScreenContent(screenState, {
        // Enough taps on the version toggle the developer preference
        if (viewModel.currentState.clicks > 7) {
            // Reset first so the count starts over after each toggle.
            viewModel.updateState(ScreenUpdateAction.resetCounter)
            sendEvent(viewModel, ShowSnackbarEvent(message = "Done, restart app"))
            // The stored value is the negation of isEnabled(), so repeated triggers alternate it.
            viewModel.mainPreference.putPreference(
                PreferenceKeys.enabled,
                !viewModel.mainPreference.isEnabled()
            )
            // viewModelScope cancels this coroutine if the view model is cleared before the delay
            // ends.
            viewModel.viewModelScope.launch {
                ExitAfterDelay()
            }
        } else {
            // Below the threshold a tap only updates the counter: no event is sent and no
            // preference changes.
            viewModel.updateState(ScreenUpdateAction.incrementCounter)
        }
    }, {
        // Same close order as the help screen: log, then setResults.
        viewModel.sender.logEventWithPairs("disclaimer_close_click")
        // This runs after the close event is logged, with the view model itself as its argument.
        setResults(viewModel)
    })
}

/**
 * The stateless body of the screen reads only screenState and reports taps through the two
 * lambdas, so it can be composed without a view model.
 */
@Composable
fun DisclaimerScreenContent(screenState: DisclaimerScreenState, onVersionClick: () -> Unit, onBackClick: () -> Unit) {
    // Remembered so one interaction source survives recomposition; with indication null, taps show
    // no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // In release builds the version text ignores taps and the debug label is hidden.
    val isRelease = BooleanConstants.trueValue
    // systemBarsPadding keeps the toolbar and the text clear of the status and navigation bars.
    val modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The back arrow only calls onBackClick; this composable does no navigation itself.
        EmptyToolbar(painterResource(id = R.drawable.ic_back_arrow), onClick = onBackClick)
        val scrollState = rememberScrollState()
        // The inner column scrolls on its own, so long disclaimer text moves while the toolbar
        // above it stays in place.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                stringResource(R.string.disclaimer_header),
                Modifier.padding(24.dp)
            )
            Spacer(Modifier.weight(1f, false))
            // The premium text and its spacer appear only for subscribers.
            if (screenState.hasSubscription)
            {
                HtmlText(
                    textId = R.string.disclaimer_premium,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.onBackground,
                )
                Spacer(Modifier.height(16.dp))
            }
            Text(
                stringResource(R.string.disclaimer_version),
                Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(16.dp))
            // Tap target for the developer toggle; each tap calls onVersionClick.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = !isRelease,
                        onClick = onVersionClick,
                    ),
                text = "1.4.8 (249)",
                style = AppTheme.typography.bodySmall,
            )
            // This uses the same isRelease flag that enables the version tap target, so the debug
            // label and the tap target appear together.
            if (!isRelease)
            {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = "This is debug build",
                    color = MaterialTheme.colorScheme.error,
                    style = AppTheme.typography.bodySmall,
                )
            }
            // Leaves a bottom gap, so the last line does not sit at the screen edge when scrolled
            // to the end.
            Spacer(Modifier.height(32.dp))
        }
    }
}
