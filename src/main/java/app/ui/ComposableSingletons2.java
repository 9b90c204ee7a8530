package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    /**
     * One shared instance created at class load. False marks it untracked.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1244966483, false, ComposableSingletons.decoratorLambda);
}
