/*
 * Collects the request screen's composable lambdas on one object. Its properties are set once,
 * when the object is first used, so every read returns the same lambda instance.
 */
package bottombar

import app.main.ComposableSingletonsLambda

/**
 * The request screen's shared content lambdas, built once so every caller shares the same
 * instance.
 */
object RequestScreenComposables {
    val requestTitleText = ComposableSingletonsLambda.requestTitleText
    val loadingIndicator = LoadingIndicatorLambda
    val requestEmptyBlock = ComposableSingletonsLambda.requestEmptyBlock
    val requestFormRow = ComposableSingletonsLambda.requestFormRow
    val requestSurface = ComposableSingletonsLambda.requestSurface
}
