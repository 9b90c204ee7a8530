/*
 * Returns the InfiniteAnimationPolicy coroutine-context key whatever policy instance is passed. b
 * forwards to a, and neither one reads its argument.
 */
package androidx.compose.ui.platform;

import kotlin.coroutines.CoroutineContext;

public abstract class i_2 {
    static {
        InfiniteAnimationPolicy.Key key = InfiniteAnimationPolicy.Key;
    }

    public static CoroutineContext.Key a(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return InfiniteAnimationPolicy.Key;
    }

    public static CoroutineContext.Key b(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return a(infiniteAnimationPolicy);
    }
}
