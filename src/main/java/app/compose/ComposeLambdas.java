package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    /**
     * Built once at class load. The int is its Compose group key.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(837116639, false, ComposableLambdas.mainActivityContent);
}
