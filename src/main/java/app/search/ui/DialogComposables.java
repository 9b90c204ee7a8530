package app.search.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Six shared lambdas created once when the class loads, each with its own fixed key and tracking
 * off.
 */
public abstract class DialogComposables {
    /**
     * Keys here must not repeat one another, because Compose uses them to identify each group.
     */
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(-905264536, false, SearchBackIconLambda.INSTANCE);
    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(-1248148345, false, SearchClearIconLambda.INSTANCE);
    public static final ComposableLambda thirdContent = ComposableLambdaKt.composableLambdaInstance(1072893872, false, SearchSpacer20Lambda.INSTANCE);
    public static final ComposableLambda fourthContent = ComposableLambdaKt.composableLambdaInstance(-2002862375, false, SearchSpacer56Lambda.INSTANCE);
    public static final ComposableLambda fifthContent = ComposableLambdaKt.composableLambdaInstance(68502233, false, ScreenLambdas.searchScreenLambda5);
    public static final ComposableLambda sixthContent = ComposableLambdaKt.composableLambdaInstance(-715788098, false, ScreenLambdas.searchScreenLambda6);
}
