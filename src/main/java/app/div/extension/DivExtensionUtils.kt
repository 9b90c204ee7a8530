package app.div.extension

import android.view.View
import com.yandex.div.core.extension.DivExtensionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase

// Default implementation does nothing.
internal fun DivExtensionHandler.preprocess(div: DivBase, expressionResolver: ExpressionResolver) {
}

// Default implementation does nothing.
internal fun DivExtensionHandler.bindView(divView: Div2View, view: View, div: DivBase) {
}
