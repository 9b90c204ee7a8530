/*
 * Keeps three composable lambdas for the complaint UI as static fields. Each wraps one block from
 * ComposableSingletonsLambda: the title text, the action row or the surface. Every use refers to
 * the same shared instance.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * This follows the same pattern as the other holders: fixed unique keys, untracked, created once
 * at class load.
 */
public abstract class ComplaintComposableLambdas {
	public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-362748954, false, ComposableSingletonsLambda.complaintTitleText);
	public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(1607010218, false, ComposableSingletonsLambda.complaintActionRow);
	public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(822719887, false, ComposableSingletonsLambda.complaintSurface);
}
