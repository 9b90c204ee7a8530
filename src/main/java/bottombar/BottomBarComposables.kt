package bottombar

import app.main.ComposableSingletonsLambda

/**
 * The request screen's shared content lambdas, built once so every caller shares the same
 * instance.
 */
object BottomBarComposables {
    val firstContent = ComposableSingletonsLambda.requestTitleText
    val secondContent = LoadingIndicatorLambda
    val thirdContent = ComposableSingletonsLambda.requestEmptyBlock
    val fourthContent = ComposableSingletonsLambda.requestFormRow
    val fifthContent = ComposableSingletonsLambda.requestSurface
}
