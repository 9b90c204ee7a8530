/*
 * Lays out the game screen in a ConstraintLayout. The toolbar is pinned to the top and the hint to
 * the bottom, with the lives box and grid in a packed vertical chain between them. The refill
 * countdown is worked out from state.timer in milliseconds only when no lives remain. Grid cells
 * come from GamesListBuilder, which routes taps to onItemClick.
 */
package app.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import melon.mods.R
import app.preview.GamesListBuilder
import app.ui.compose.AppTypography
import app.ui.compose.Dimens
import app.ui.compose2.EmptyToolbar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The guess game screen: toolbar, lives with the refill countdown, the board and the footer hint.
 */
@Composable
internal fun ConstrainedScreenContent(
    onBackClick: () -> Unit,
    state: GameScreenState,
    onItemClick: (type: Int) -> Unit,
) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
        ) {
            val (backButton, lives, recyclerView, footerHint) = createRefs()
            // Packed keeps the lives box and the grid together, centred as a group in the space
            // the chain is given rather than spread across it.
            val chain = createVerticalChain(lives, recyclerView, chainStyle = ChainStyle.Packed)
            // The chain's ends are bounded by the toolbar's bottom and the hint's top, so the
            // board always sits between those two.
            constrain(chain) {
                top.linkTo(backButton.bottom)
                bottom.linkTo(footerHint.top)
            }

            EmptyToolbar(
                navigationIcon = painterResource(id = R.drawable.ic_back),
                modifier = Modifier.constrainAs(backButton, ConstrainToParentTop),
                onClick = onBackClick
            )

            Box(modifier = Modifier
                .padding(Dimens.padding)
                .constrainAs(lives) {
                    bottom.linkTo(recyclerView.top)
                }
            ) {
                LivesLayout(lives = state.lives)
                // The countdown appears only when lives are used up and time is left; a zero or
                // negative timer hides it.
                if (state.lives <= 0 && state.timer > 0) {
                    val t = state.timer
                    // Only the part of the timer within the current day is shown
                    val hours = TimeUnit.MILLISECONDS.toHours(t) % 24
                    // Subtracting whole hours leaves the minute remainder. For t = 90,061,000 ms
                    // (25 h 1 m 1 s), hours is 25 % 24 = 1, minutes is 1501 − 1500 = 1 and seconds
                    // is 90061 − 90060 = 1, which gives 01:01:01.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(t) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(t))
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(t) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(t))
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                    val timer = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)

                    Text(
                        text = stringResource(id = R.string.refresh, timer),
                        style = AppTypography.baseTextStyle,
                    )
                }
            }

            LazyVerticalGrid(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(recyclerView) {
                        top.linkTo(lives.bottom)
                    },
                columns = GridCells.Fixed(3),
                horizontalArrangement = Arrangement.Center
            ) {
                // The builder adds its cells into this LazyGridScope and passes tap events to
                // onItemClick.
                GamesListBuilder(state, onItemClick, 0, 1).addGridItems(this)
            }

            Text(
                modifier = Modifier
                    .padding(horizontal = Dimens.padding)
                    .padding(bottom = Dimens.padding)
                    .constrainAs(footerHint, BottomToParentBottom),
                text = stringResource(id = R.string.change_game),
                style = AppTypography.baseTextStyle,
            )

        }
}
