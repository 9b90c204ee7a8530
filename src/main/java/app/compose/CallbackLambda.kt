package app.compose

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.compose.findComponentActivity
import app.ui.compose.addRouteWithBuilder
import app.ui.compose.catchAndStart
import app.ui.compose.checkChildRoute
import app.data.ModEntity
import app.main.AppEventsViewModel
import app.main.ModScreenState
import app.main.NavRoutes
import app.main.NavigationLambda
import app.main.StorageAccessViewModel
import app.preview.BannerKind
import app.model.AnswerItem
import app.model2.VideoItem
import billing.PermissionDismissAction
import billing.Product
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import app.model.NavItem
import app.subscription.PurchaseErrorHandler2
import app.subscription.SearchViewModelProviders

/**
 * Each actionRequest fixes the types of both target and callback; a wrong pairing throws
 * ClassCastException.
 */
class CallbackLambda(
    private val target: Any,
    private val callback: Any,
    private val actionRequest: Int,
) : Function0<Any?> {
    override fun invoke(): Any = when (actionRequest) {
        // Uses target's extras when target is present and returns non-null, otherwise the
        // activity's default creation extras.
        0 -> {
            (target as Function0<CreationExtras?>?)?.let { it() }
                ?: (callback as ComponentActivity).defaultViewModelCreationExtras
        }
        else -> {
            // Every code other than 0 runs only for its side effect and returns Unit.
            performAction()
            kotlin.Unit
        }
    }

    private fun performAction() {
        when (actionRequest) {
            1 -> (target as ManagedActivityResultLauncher<String, *>).launch(callback as String)

            2 -> (target as Function1<BannerKind, Unit>).invoke(callback as BannerKind)

            3 -> (target as Function1<Any, Unit>).invoke((callback as AnswerItem).link)

            // Runs target before updating storage state; the update always follows the callback.
            4 -> {
                (target as Function0<Unit>).invoke()
                (callback as StorageAccessViewModel).updateState(
                    NavigationLambda.storageStateUpdate,
                )
            }
            5 -> (target as ManagedActivityResultLauncher<Intent, *>).launch(callback as Intent)

            6 -> {
                val activity = target as AppEventsViewModel
                val item = callback as NavItem
                // Navigation target depends on the selected item's position
                when (item.ordinal) {
                    0 -> {
                        val routes = NavRoutes
                        // The same route string goes to both calls, so keep them identical.
                        checkChildRoute(
                            routes,
                            "categories",
                        )
                        addRouteWithBuilder(
                            activity,
                            "categories",
                            NavigationLambda.categoriesOptions,
                        )
                    }
                    1 -> {
                        NavRoutes.registerSearchPlaceholder(activity, "")
                    }
                    2 -> {
                        val routes = NavRoutes
                        checkChildRoute(
                            routes,
                            "favorite",
                        )
                        addRouteWithBuilder(
                            activity,
                            "favorite",
                            NavigationLambda.favoriteOptions,
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            7 -> (target as Function1<Any, Unit>).invoke((callback as ModEntity).slug)

            8 -> (target as Function1<Any, Unit>).invoke((callback as ModScreenState).mod.details.slug)

            9 -> (target as Function1<PermissionDismissAction, Unit>).invoke(callback as PermissionDismissAction)

            10 -> {
                val viewModel = target as SearchViewModelProviders
                // When the context does not resolve to an activity, no purchase starts and nothing
                // is reported.
                val activity = (callback as Context).findComponentActivity()
                if (activity != null) {
                    // Collecting in viewModelScope stops the purchase flow once the view model is
                    // cleared; each emission passes through PurchaseErrorHandler2.
                    viewModel.billingRepository.purchaseProduct(activity, Product.MainSubscription)
                        .catchAndStart()
                        .onEach(PurchaseErrorHandler2(viewModel))
                        .launchIn(viewModel.viewModelScope)
                }
            }
            else -> (target as Function1<String, Unit>).invoke((callback as VideoItem).link)
        }
    }
}
