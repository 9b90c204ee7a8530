/*
 * A help page that shows the app's toolbar buttons beside what each one does, then the colour
 * badges of premium and promoted mods. HelpScreen connects the view model's events and back click
 * to the stateless HelpScreenContent. HelpScreenContent pairs each entry of buttonTexts with the
 * HelpToolbarButton of the same index. The text list and the button kinds must therefore stay in
 * the same order.
 */
package help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.snackbar.SnackbarController
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose.backIcon
import app.ui.compose2.EmptyToolbar
import events.ObserveEvents
import melon.mods.R
import viewmodel.LocalViewModelFactory

/**
 * The text of each toolbar button explained on the help page, in HelpToolbarButton's order.
 */
private val buttonTexts = listOf(
    R.string.help_add_mod,
    R.string.help_new_game,
    R.string.help_intro,
    R.string.help_mod,
    R.string.help_info,
    R.string.help_close,
)

/**
 * The help page (route "help"): the app's buttons, each with what it does, and the badges of the
 * mods.
 */
@Composable
fun HelpScreen(
    navController: NavController,
    snackbarHostState: SnackbarController,
    viewModel: HelpScreenModel = viewModel(factory = LocalViewModelFactory.current)
) {
    ObserveEvents(viewModel.stateHolder, snackbarHostState, navController)
    HelpScreenContent(onBackClick = viewModel::onBackClick)
}

@Composable
fun HelpScreenContent(onBackClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        EmptyToolbar(navigationIcon = backIcon, onClick = onBackClick)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // The modifier's padding goes on all sides of the title, and Item adds a further 8 dp
            // inside it.
            HelpTextRow(R.string.help_title, Modifier.padding(Dimens.horizontalPadding), 0, 0)()
            // The index doubles as the button kind. Index 0 draws ActionButton and index 1 the
            // new-game button; index 5 has no branch of its own and gets the trailing-icon button.
            buttonTexts.forEachIndexed { kind, text ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The buttons are shown, not used: a tap does nothing here. The slot is narrow
                    // enough that a wide button (the mod page's) leaves room for its text.
                    Box(Modifier.widthIn(max = 160.dp)) { HelpToolbarButton(0, kind) {}() }
                    // weight(1f) gives the text all the width the button box leaves, including
                    // when the new-game button is hidden and the box is empty.
                    Item(text, Modifier.weight(1f))
                }
            }
            // FlagItem checks premium first, so this row gets the tertiary colour. The next row,
            // promoted only, gets the primary colour.
            HelpFlagRow(R.string.help_premium, true, false, 0, 0)()
            HelpFlagRow(R.string.help_promoted, false, true, 0, 0)()
        }
    }
}

/**
 * A paragraph of the help page.
 */
@Composable
fun Item(text: Int, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its padding or weight applies outside this 8 dp
    // padding.
    Text(
        text = stringResource(text),
        modifier = modifier.padding(8.dp),
        style = AppTypography.baseTextStyle
    )
}

/**
 * A mod badge and what it means: premium and promoted mods are marked with their own colour.
 */
@Composable
fun FlagItem(text: Int, isPremium: Boolean, isPromoted: Boolean) {
    // The first true case wins: a mod flagged both premium and promoted gets the premium colour,
    // and one with neither flag gets the outline colour.
    val color = when {
        isPremium -> MaterialTheme.colorScheme.tertiary
        isPromoted -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.outline
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24 dp swatch with 12 dp padding on every side, so each badge takes a 48 dp square
        // before its text.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .size(24.dp)
                .background(color, MaterialTheme.shapes.small)
        )
        Item(text, Modifier.weight(1f))
    }
}

/**
 * The add-mod button as the toolbar shows it.
 */
@Composable
fun ActionButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(R.drawable.ic_add), contentDescription = null)
    }
}
