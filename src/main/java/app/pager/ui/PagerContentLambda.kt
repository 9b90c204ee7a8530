/*
 * Packs the arguments of one of two composable calls into a single object that can later be
 * invoked as one composable. Each secondary constructor fixes the variant tag and stores its
 * arguments in shared, loosely typed fields: content holds either a RowScope or a list of
 * PagerGroup, and scope holds either a CoroutineScope or a three-argument callback. invoke reads
 * the tag and casts those fields back, so tag and stored types must agree.
 */
package app.pager.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

// variant 0 renders the navigation row, any other value the paged content.
internal class PagerContentLambda(
    private val variant: Int,
    private val page: Int,
    private val count: Int,
    private val pagerState: PagerState,
    private val sizeFraction: Float,
    private val padding: Long,
    private val margin: Long,
    private val content: Any,
    private val color: Long,
    private val enabled: Boolean,
    private val reverse: Boolean,
    private val onPageChange: (Int) -> Unit,
    private val onClick: () -> Unit,
    private val scope: Any,
) {
    /**
     * Variant 0: the RowScope receiver goes into content and the coroutine scope into scope,
     * reordered into the primary constructor's parameter order.
     */
    internal constructor(
        content: RowScope,
        page: Int,
        padding: Long,
        margin: Long,
        color: Long,
        enabled: Boolean,
        reverse: Boolean,
        scope: CoroutineScope,
        pagerState: PagerState,
        sizeFraction: Float,
        onClick: () -> Unit,
        count: Int,
        onPageChange: (Int) -> Unit,
    ) : this(0, page, count, pagerState, sizeFraction, padding, margin, content, color, enabled, reverse, onPageChange, onClick, scope)

    /**
     * Variant 1: the group list goes into content and the callback into scope.
     */
    internal constructor(
        page: Int,
        count: Int,
        pagerState: PagerState,
        sizeFraction: Float,
        padding: Long,
        margin: Long,
        content: List<PagerGroup>,
        color: Long,
        enabled: Boolean,
        reverse: Boolean,
        onPageChange: (Int) -> Unit,
        onClick: () -> Unit,
        contentLambdaMethod: Function3<Boolean, (Boolean) -> Unit, Int, Unit>,
    ) : this(1, page, count, pagerState, sizeFraction, padding, margin, content, color, enabled, reverse, onPageChange, onClick, contentLambdaMethod)

    @Composable
    operator fun invoke() {
        // Any nonzero variant takes the else branch; a primary-constructor call whose tag
        // mismatches the stored types makes these casts throw ClassCastException.
        if (variant == 0) {
            (content as RowScope).NavigationRow(
                page,
                padding,
                margin,
                color,
                enabled,
                reverse,
                scope as CoroutineScope,
                pagerState,
                sizeFraction,
                onClick,
                count,
                onPageChange,
            )
        } else {
            // The List and Function3 casts check only the raw type at runtime; element and
            // argument types are not verified here.
            @Suppress("UNCHECKED_CAST")
            PagedContent(
                page,
                count,
                pagerState,
                sizeFraction,
                padding,
                margin,
                content as List<PagerGroup>,
                color,
                enabled,
                reverse,
                onPageChange,
                onClick,
                scope as Function3<Boolean, (Boolean) -> Unit, Int, Unit>,
            )
        }
    }
}
