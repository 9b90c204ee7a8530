/*
 * Holds nine Compose lambdas, created once when the class loads. Each wraps a composable body from
 * ComposableSingletonsLambda, ShoppingCartIconComposableKt or CoinIconComposable under its own
 * fixed integer key.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ModComposableLambdas {
	/**
	 * composableLambdaInstance takes a key, a tracked flag and the body. Every instance here
	 * passes false, so none of them is tracked. Being static final, each instance is shared by all
	 * callers instead of being rebuilt on every composition.
	 */
	public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-570720991, false, ComposableSingletonsLambda.modHelpIcon);
	/**
	 * These two reference the shopping cart icon (a top-level value) and the coin icon object.
	 */
	public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(63756774, false, ShoppingCartIconComposableKt.getShoppingCartIconComposable());
	public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-1372477498, false, CoinIconComposable.INSTANCE);
	public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(1885479397, false, ComposableSingletonsLambda.modEmptyBlock);
	public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(2089422623, false, ComposableSingletonsLambda.modEmptyBlockAlt);
	public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(-1805525468, false, ComposableSingletonsLambda.modLikeIcon);
	public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-840880613, false, ComposableSingletonsLambda.modDislikeIcon);
	public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(656908130, false, ComposableSingletonsLambda.modTextBlock);
	public static final ComposableLambda composableLambda9 = ComposableLambdaKt.composableLambdaInstance(-877586851, false, ComposableSingletonsLambda.modSurface);
}
