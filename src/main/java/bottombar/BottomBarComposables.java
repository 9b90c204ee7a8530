package bottombar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.main.ComposableSingletonsLambda;

/**
 * Each lambda is built once with a fixed key and tracking off (false), so every caller shares the
 * same instance.
 */
public abstract class BottomBarComposables {
    /**
     * Keys must stay distinct across these fields, because Compose uses them to tell the groups
     * apart.
     */
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(160797189, false, ComposableSingletonsLambda.requestTitleText);
    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(398683739, false, LoadingIndicatorLambda.INSTANCE);
    public static final ComposableLambda thirdContent = ComposableLambdaKt.composableLambdaInstance(1664754524, false, ComposableSingletonsLambda.requestEmptyBlock);
    public static final ComposableLambda fourthContent = ComposableLambdaKt.composableLambdaInstance(2095770639, false, ComposableSingletonsLambda.requestFormRow);
    public static final ComposableLambda fifthContent = ComposableLambdaKt.composableLambdaInstance(12039348, false, ComposableSingletonsLambda.requestSurface);
}
