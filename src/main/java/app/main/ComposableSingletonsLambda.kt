/*
 * Supplies fixed screen content and two purchase filters, all as one class whose instances differ
 * only by an integer index. The generic two-argument invoke is the single entry point: it checks
 * the index first and either runs the purchase filter or casts its arguments to a Composer and
 * change flags and renders. Rendering goes through a stored composable lambda that calls Content,
 * where a when on the index picks a text, an icon, a whole screen with default state and empty
 * callbacks, or a Surface wrapping another index. The companion holds one shared instance per
 * index from 0 to 29.
 */
package app.main

import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.subscription.SubscriptionScreenContent
import app.subscription.SubscriptionScreenState
import app.ui.compose.AppTypography
import billing.Product
import billing.SingleProductIdRequest
import bottombar.RequestScreenContent
import bottombar.RequestScreenState
import com.android.billingclient.api.Purchase

/**
 * Shared two-argument lambda instances: composable content for the categories,
 * complaint, mod, subscription and request screens, and two purchase filters
 * (indices 21 and 22) taking a [Purchase] and a [Product].
 */
class ComposableSingletonsLambda(
    @JvmField val index: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Purchase filter. Index 21 accepts products whose request is a
     * [SingleProductIdRequest]; every other index accepts purchases that are
     * not acknowledged yet.
     */
    fun matches(purchase: Purchase, product: Product): Boolean = when (index) {
        // Index 22 has no branch of its own and falls to else, so it checks acknowledgement.
        21 -> product.request is SingleProductIdRequest
        else -> !purchase.isAcknowledged
    }

    /**
     * Indices 21 and 22 cast the arguments to Purchase and Product and return a Boolean. Any other
     * index reads them as a Composer and change flags and returns Unit. Arguments of the wrong
     * type throw ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (index) {
        21, 22 -> matches(p1 as Purchase, p2 as Product)
        else -> {
            // Taking p2 as a Number and calling toInt accepts any boxed numeric type for the
            // flags.
            invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
    }

    /**
     * Calls the stored composable through its compiled form, so the composer passed in has to be
     * the one currently composing.
     */
    fun invoke(composer: Composer, changed: Int) {
        // A @Composable () -> Unit is compiled to a (Composer, Int) -> Unit
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Built once per instance with the index fixed at construction. Because the instances are
     * companion singletons, Compose receives the same lambda object on every recomposition.
     */
    private val content: @Composable () -> Unit = { Content(index) }

    @Composable
    private fun Content(index: Int) {
        // Each index maps to exactly one element. Wrapper indices render another index recursively
        // inside a Surface: 3 wraps 2, 13 wraps 12, 20 wraps 19, 25 wraps 24, and the else branch
        // wraps 28.
        when (index) {
            0 -> Text(stringResource(2131951820), style = AppTypography.baseTextStyle)
            1 -> Icon(painterResource(2131231231), null)
            // Uses a default-constructed state, and every callback is an empty lambda, so nothing
            // on this screen reacts to input.
            2 -> CategoriesScreenContent(
                CategoriesScreenState(), {}, {}, {}, {}, {}, {}, {}, {},
                {}, {}, {}, {}, {}, {}, {}, {}, {},
            )
            3 -> Surface { Content(2) }
            4 -> Icon(painterResource(2131231243), null)
            5 -> Icon(painterResource(2131231253), null)
            6 -> Icon(painterResource(2131231247), null)
            7 -> Text(stringResource(2131951808), style = AppTypography.baseTextStyle)
            8 -> Icon(painterResource(2131231232), null)
            9 -> Text(stringResource(2131951828), style = AppTypography.baseTextStyle)
            10 -> Icon(painterResource(2131231253), null)
            11 -> MaterialText(stringResource(2131951856))
            12 -> ComplaintSheetContent(ComplaintSheetState(), {}, {}, {})
            13 -> Surface { Content(12) }
            14 -> Icon(painterResource(2131231243), null)
            // empty content
            15, 16 -> Unit
            17 -> Icon(painterResource(2131231245), null)
            18 -> Icon(painterResource(2131231237), null)
            // An empty mod with isLoading set to true renders the loading state.
            19 -> ModScreenContent(
                ModScreenState(showInstallButton = false, isLoading = true),
                {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
            )()
            20 -> Surface { Content(19) }
            23 -> Icon(painterResource(2131231235), null)
            24 -> SubscriptionScreenContent(SubscriptionScreenState(), {}, {}, {}, {})
            25 -> Surface { Content(24) }
            26 -> Text(stringResource(2131952240))
            // empty content
            27 -> Unit
            // Index 29 has no branch and reaches else. So do 21 and 22 if their composable invoke
            // is called directly instead of through the generic invoke.
            28 -> RequestScreenContent(RequestScreenState(), {}, {}, {})
            else -> Surface { Content(28) }
        }
    }

    /**
     * Each field holds a distinct index, so callers share these instances instead of allocating
     * new ones.
     */
    companion object {
        @JvmField val categoriesTitleText = ComposableSingletonsLambda(0)
        // categories ad icon
        @JvmField val categoriesAdIcon = ComposableSingletonsLambda(1)
        @JvmField val categoriesGridContent = ComposableSingletonsLambda(2)
        // categories content inside a surface
        @JvmField val categoriesSurface = ComposableSingletonsLambda(3)
        @JvmField val categoriesHelpIcon = ComposableSingletonsLambda(4)
        @JvmField val categoriesVideoIcon = ComposableSingletonsLambda(5)
        @JvmField val categoriesOverflowIcon = ComposableSingletonsLambda(6)
        @JvmField val categoriesCaptionText = ComposableSingletonsLambda(7)
        @JvmField val categoriesAddIcon = ComposableSingletonsLambda(8)
        @JvmField val categoriesLabelText = ComposableSingletonsLambda(9)
        @JvmField val categoriesVideoIconAlt = ComposableSingletonsLambda(10)
        @JvmField val complaintTitleText = ComposableSingletonsLambda(11)
        @JvmField val complaintActionRow = ComposableSingletonsLambda(12)
        @JvmField val complaintSurface = ComposableSingletonsLambda(13)
        @JvmField val modHelpIcon = ComposableSingletonsLambda(14)
        @JvmField val modEmptyBlock = ComposableSingletonsLambda(15)
        @JvmField val modEmptyBlockAlt = ComposableSingletonsLambda(16)
        @JvmField val modLikeIcon = ComposableSingletonsLambda(17)
        @JvmField val modDislikeIcon = ComposableSingletonsLambda(18)
        @JvmField val modTextBlock = ComposableSingletonsLambda(19)
        // mod screen content inside a surface
        @JvmField val modSurface = ComposableSingletonsLambda(20)
        // purchase filter: true if the product's request is a single product request
        @JvmField val melonProductFilter = ComposableSingletonsLambda(21)
        // purchase filter: true if the purchase is not acknowledged
        @JvmField val purchaseUnacknowledgedFilter = ComposableSingletonsLambda(22)
        // subscription close icon
        @JvmField val subscriptionCloseIcon = ComposableSingletonsLambda(23)
        @JvmField val subscriptionRow = ComposableSingletonsLambda(24)
        @JvmField val subscriptionSurface = ComposableSingletonsLambda(25)
        @JvmField val requestTitleText = ComposableSingletonsLambda(26)
        @JvmField val requestEmptyBlock = ComposableSingletonsLambda(27)
        @JvmField val requestFormRow = ComposableSingletonsLambda(28)
        /**
         * Index 29 reaches the else branch in Content, which wraps the request form from index 28
         * in a Surface.
         */
        @JvmField val requestSurface = ComposableSingletonsLambda(29)
    }
}
