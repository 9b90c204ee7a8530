package app.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ComposableLambdas;

public abstract class PreviewLambdas {
    /**
     * The first argument is the Compose group key. false marks the lambda as not tracked.
     */
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(926135621, false, CoinIconLambda.content);
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-1815744314, false, ComposableLambdas.adCoinsMenuLambda2);
}
