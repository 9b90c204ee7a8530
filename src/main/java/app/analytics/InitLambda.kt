/*
 * Holds one reusable function object per index, and invoke chooses what to do from the index given
 * at construction. Index 0 returns the Firebase Analytics instance, 1 builds an AppComponent from
 * Injector state, 2 returns Injector.application, and 3 always throws. Every other index returns
 * Unit, and 13 to 15 first clear AdsHelper.lastError. The companion creates the instances once and
 * exposes some of them under the names callers use.
 */
package app.analytics

import app.addmod.AppModule
import app.di.AppComponent
import app.di.Injector
import app.main.AdsHelper
import network.ApiFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal class InitLambda private constructor(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> Firebase.analytics
            // Injector.application and Injector.settings must be set before this runs; if either
            // is null, an IllegalStateException is thrown and no component is built.
            1 -> AppComponent(
                AppModule(),
                ApiFactory(),
                Injector.application
                    ?: throw IllegalStateException("Make sure you've called App.init on application start."),
                Injector.settings
                    ?: throw IllegalStateException("Make sure you've called App.init on application start.")
            )
            // Returns the value unchanged, so it is null when Injector has no application yet.
            2 -> Injector.application
            // error() throws IllegalStateException, so invoking this index never returns.
            3 -> error("LocalButtonColors should be provided")

            else -> {
                // Only these indices clear the stored ad error; the rest do nothing
                when (index) {
                    13, 14, 15 -> AdsHelper.lastError = null
                }
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        val lambda0 = InitLambda(0)
        val lambda1 = InitLambda(1)
        val lambda2 = InitLambda(2)
        val lambda3 = InitLambda(3)
        val lambda4 = InitLambda(4)
        val lambda5 = InitLambda(5)
        val lambda6 = InitLambda(6)
        val lambda7 = InitLambda(7)
        val lambda8 = InitLambda(8)
        val lambda9 = InitLambda(9)
        val lambda10 = InitLambda(10)
        val lambda11 = InitLambda(11)
        val lambda12 = InitLambda(12)
        val lambda13 = InitLambda(13)
        val lambda14 = InitLambda(14)
        val lambda15 = InitLambda(15)
        val lambda16 = InitLambda(16)
        val lambda17 = InitLambda(17)
        val lambda18 = InitLambda(18)
        val lambda19 = InitLambda(19)
        val lambda20 = InitLambda(20)
        val lambda21 = InitLambda(21)
        val lambda22 = InitLambda(22)
        val lambda23 = InitLambda(23)
        val lambda24 = InitLambda(24)
        val lambda25 = InitLambda(25)
        val lambda26 = InitLambda(26)
        val lambda27 = InitLambda(27)
        val lambda28 = InitLambda(28)
        val lambda29 = InitLambda(29)

        // The names the callers use for the instances above.
        @JvmField val analyticsProvider = lambda0 as () -> FirebaseAnalytics
        @JvmField val componentInitializer = lambda1
        @JvmField val missingButtonContentColor = lambda3
        /**
         * Indices 4 to 8 reach the else branch and return Unit, which is what these () -> Unit
         * casts rely on; invoking them does nothing else.
         */
        @JvmField val onBackClick = lambda4 as () -> Unit
        @JvmField val onUploadModClick = lambda5 as () -> Unit
        @JvmField val onUploadScreenshotClick = lambda6 as () -> Unit
        @JvmField val onSubmitClick = lambda7 as () -> Unit
        @JvmField val onCoinsMenuClick = lambda8 as () -> Unit
        /**
         * These three share the branch that sets AdsHelper.lastError to null before returning
         * Unit.
         */
        @JvmField val interstitialLoad = lambda13
        @JvmField val rewardedLoad = lambda14
        @JvmField val interstitialCallback = lambda15
    }
}
