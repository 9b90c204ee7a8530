/*
 * Compose UI for a stories viewer. StoryPager owns the pager state, the current index and the
 * pause flag, and passes them to PagedContent, which draws the pages and tap zones, and to one
 * NavigationRow per page, which draws that page's progress segment. A segment animates through
 * StoryProgressBar only while its page is current. Its completion callback is built per page from
 * the shared scope, the pager state, the index holder and onFinished. Page changes from any source
 * come back through the effect in StoryPager and are reported through onPageChange.
 */
package app.pager.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dialogs.ItemContentLambda
import kotlinx.coroutines.CoroutineScope
import melon.mods.R

/** How long one story is shown, in seconds. */
private const val STORY_DURATION_SECONDS = 5L

/** The colours of the progress segments: the track and the filled part. */
private const val TRACK_COLOR = 0x66FFFFFFL
/**
 * Both colours are ARGB Long values that Color(Long) reads at the progress bar; the track is the
 * same white as the fill, with a lower alpha.
 */
private const val PROGRESS_COLOR = 0xFFFFFFFFL

/**
 * A page of the stories pager: the content drawn for it.
 */
class PagerGroup(val content: @Composable (Int) -> Unit)

/**
 * Full-screen pager of stories with a row of progress segments on top. The segment of the shown
 * page fills up and then moves on; after the last page onFinished is called. Tapping the left or
 * right half pages back or forward; holding a page pauses its progress.
 */
@Composable
fun StoryPager(
    pageCount: Int,
    initialPage: Int,
    onPageChange: (Int) -> Unit,
    onFinished: () -> Unit,
    content: @Composable (Int) -> Unit,
) {
    /**
     * initialPage only applies when the pager state is first created; later changes to that
     * argument do not move the pager.
     */
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = ValueProvider(pageCount))
    val scope = rememberCoroutineScope()
    /**
     * The same state object goes to every AutoScrollLauncher, and the effect below keeps it equal
     * to currentPage.
     */
    val pageIndex = remember { mutableIntStateOf(initialPage) }
    /**
     * Never assigned in this function; it is only read and passed to PagedContent and to every
     * segment.
     */
    val isPaused = remember { mutableStateOf(false) }
    // Pages reached by swiping or tapping are reported as well as those reached on their own.
    LaunchedEffect(pagerState.currentPage, pageCount) {
        // With zero pages there is no current page, so neither pageIndex nor the caller is
        // touched.
        if (pageCount > 0) {
            pageIndex.intValue = pagerState.currentPage
            onPageChange(pagerState.currentPage)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // A single PagerGroup wraps content, so each page draws it once with its index. reverse is
        // false, so the left zone goes back. The last lambda passes false to the setter each time
        // PagedContent's page effect runs, so a new page starts unpaused.
        PagedContent(
            pagerState.currentPage,
            pageCount,
            pagerState,
            1f,
            TRACK_COLOR,
            PROGRESS_COLOR,
            listOf(PagerGroup(content)),
            STORY_DURATION_SECONDS,
            isPaused.value,
            false,
            onPageChange,
            onFinished,
        ) { _, setPaused, _ -> setPaused(false) }
        // Emitted after the pages in the Box, so the segment row is drawn over them.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp)
        ) {
            // One segment per page, each with weight 1f, so with 4 pages each one takes a quarter
            // of the padded width; with 0 pages the row is empty.
            for (page in 0 until pageCount) {
                NavigationRow(
                    page,
                    STORY_DURATION_SECONDS,
                    TRACK_COLOR,
                    PROGRESS_COLOR,
                    isPaused.value,
                    false,
                    scope,
                    pagerState,
                    1f,
                    AutoScrollLauncher(scope, pageCount, null, pagerState, onFinished, pageIndex),
                    pageCount,
                    onPageChange,
                )
            }
        }
    }
}

/**
 * The segment of one page in the progress row: full for pages already seen, running for the
 * shown page, empty for the pages after it (reverse swaps the first and last cases).
 */
@Composable
fun RowScope.NavigationRow(
    page: Int,
    durationSeconds: Long,
    trackColor: Long,
    progressColor: Long,
    isPaused: Boolean,
    reverse: Boolean,
    scope: CoroutineScope,
    pagerState: PagerState,
    sizeFraction: Float,
    onComplete: () -> Unit,
    count: Int,
    onPageChange: (Int) -> Unit,
) {
    // With reverse false and current page 2, pages 0 and 1 are seen and drawn full; with reverse
    // true, pages 3 and above are.
    val seen = if (reverse) page > pagerState.currentPage else page < pagerState.currentPage
    // Only the page equal to currentPage is passed as selected, so only its segment runs an
    // animation.
    StoryProgressBarWrapper(
        durationSeconds,
        trackColor,
        progressColor,
        onComplete,
        Modifier
            .weight(sizeFraction)
            .padding(horizontal = 2.dp),
        isPaused,
        seen,
        page == pagerState.currentPage,
    )
}

/**
 * The pages with two tap zones over them: the left half pages back, the right half forward.
 * Holding a page pauses it through onPauseChange (paused, setPaused, page).
 */
@Composable
fun PagedContent(
    page: Int,
    count: Int,
    pagerState: PagerState,
    sizeFraction: Float,
    trackColor: Long,
    progressColor: Long,
    content: List<PagerGroup>,
    durationSeconds: Long,
    isPaused: Boolean,
    reverse: Boolean,
    onPageChange: (Int) -> Unit,
    onFinished: () -> Unit,
    onPauseChange: (Boolean, (Boolean) -> Unit, Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Taken from isPaused only on first composition; remember has no key, so a later isPaused
    // argument does not reset it.
    val paused = remember { mutableStateOf(isPaused) }
    // Runs again on each page change, passing the current paused value, a ToggleStateSetter bound
    // to paused, and the page.
    LaunchedEffect(page) {
        onPauseChange(paused.value, ToggleStateSetter(paused, true), page)
    }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
        content.forEach { group -> ItemContentLambda(group)(this, index) }
    }
    // Emitted after the pager into the caller's layout, so inside StoryPager's Box the two zones
    // lie over the pages.
    Row(modifier = Modifier.fillMaxSize()) {
        // Both zones share the same weight, so they split the width evenly; reverse swaps the
        // direction values the zones give to PageScrollAction.
        PageTapZone(sizeFraction, stringResource(R.string.story_previous), PageScrollAction(scope, pagerState, if (reverse) 1 else 0))
        PageTapZone(sizeFraction, stringResource(R.string.story_next), PageScrollAction(scope, pagerState, if (reverse) 0 else 1))
    }
}

/** An invisible share of the row's width that turns the page when tapped. */
@Composable
private fun RowScope.PageTapZone(sizeFraction: Float, description: String, onClick: () -> Unit) {
    // The null indication and its own interaction source mean no ripple is shown. The semantics
    // description gives screen readers a label for this otherwise empty box.
    Box(
        modifier = Modifier
            .weight(sizeFraction)
            .fillMaxHeight()
            .semantics { contentDescription = description }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    )
}

/**
 * One progress segment. While selected and not paused it fills in 100 steps over durationSeconds
 * and then calls onComplete; a stopped (already seen) segment is full, any other one empty.
 */
@Composable
fun StoryProgressBar(
    durationSeconds: Long,
    trackColor: Long,
    progressColor: Long,
    onComplete: () -> Unit,
    modifier: Modifier,
    isPaused: Boolean,
    isStopped: Boolean,
    isSelected: Boolean,
) {
    val progress = remember { mutableFloatStateOf(0f) }
    // Restarted whenever selection or pause changes, which cancels any running animation. So a
    // pause makes animateStoryProgress start again with isPaused set.
    LaunchedEffect(isSelected, isPaused) {
        if (isSelected) {
            animateStoryProgress(isPaused, ProgressDurationCalculator(durationSeconds)(), onComplete, progress)
        } else {
            // A deselected segment goes back to 0, so returning to its page fills it again from
            // empty.
            progress.floatValue = 0f
        }
    }
    // isStopped wins over selection. The lambda reads progress at draw time, so the fill moves
    // without recomposing this function.
    LinearProgressIndicator(
        progress = { if (isStopped) 1f else if (isSelected) progress.floatValue else 0f },
        modifier = modifier.height(3.dp),
        color = Color(progressColor),
        trackColor = Color(trackColor),
    )
}
