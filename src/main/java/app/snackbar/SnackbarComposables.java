package app.snackbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableSingletons;

public abstract class SnackbarComposables {
    /**
     * One shared instance with a fixed key and tracking off.
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1745003485, false, ComposableSingletons.snackbarLambda);
}
