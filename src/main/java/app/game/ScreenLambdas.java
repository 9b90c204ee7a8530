package app.game;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ComposableLambdas;
import app.ui.ComposableSingletons;

public abstract class ScreenLambdas {
    /**
     * All three are created once at class load. Each int is a Compose group key, and false means
     * not tracked.
     */
    public static final ComposableLambda timerLambda = ComposableLambdaKt.composableLambdaInstance(-856492126, false, ComposableSingletons.animatedVisibilityLambda);
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(-1424603772, false, ComposableLambdas.gameScreenLambda2);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1977046207, false, ComposableLambdas.gameScreenLambda3);
}
