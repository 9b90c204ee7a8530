package app.search.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableSingletons;

/**
 * Shared single instances with fixed keys; tracking is off, so they are not rebuilt on
 * recomposition.
 */
public abstract class ScaffoldComposables {
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(814829606, false, ScreenLambdas.searchAppBarLambda1);
    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(-11386564, false, ComposableSingletons.searchAppBarLambda);
}
