package app.dialogs;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ComposableLambdas;

public abstract class DetailLambdas {
    /**
     * Both are created once when the class loads. The int arguments are their Compose group keys.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(200666220, false, ComposableLambdas.dialogsScreenLambda1);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1879485091, false, ComposableLambdas.dialogsScreenLambda2);
}
