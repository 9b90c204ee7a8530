package app.analytics

import app.addmod.InitialState
import app.di.AppComponent
import app.di.Injector
import app.main.AdsHelper
import network.ApiFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Zero-argument function selected by index. The constructor is private, so only the companion
 * instances exist.
 */
internal class InitLambda private constructor(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // Firebase.analytics is read on each call. This class caches nothing.
            0 -> Firebase.analytics
            // Injector.application and Injector.settings must be set before this runs. If either
            // is null, it throws IllegalStateException.
            1 -> AppComponent(
                InitialState(),
                ApiFactory(),
                Injector.application
                    ?: throw IllegalStateException("Make sure you've called App.init on application start."),
                Injector.settings
                    ?: throw IllegalStateException("Make sure you've called App.init on application start.")
            )
            2 -> Injector.application
            // Index 3 never returns. error throws IllegalStateException with this message.
            3 -> error("LocalButtonColors should be provided")

            else -> {
                // Only these indices clear the stored ad error; the rest do nothing
                when (index) {
                    13, 14, 15 -> AdsHelper.lastError = null
                }
                // Every index from 4 up returns Unit, whether or not it cleared lastError.
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * One shared instance per index, 0 to 29. Indices 4 to 12 and 16 to 29 do nothing when
         * invoked.
         */
        @JvmField
        val analyticsProvider = InitLambda(0) as () -> FirebaseAnalytics
        @JvmField
        val componentInitializer = InitLambda(1)
        @JvmField
        val applicationProvider = InitLambda(2)
        @JvmField
        val instance = InitLambda(3)
        @JvmField
        val onBackClick = InitLambda(4) as () -> Unit
        @JvmField
        val onUploadModClick = InitLambda(5) as () -> Unit
        @JvmField
        val onUploadScreenshotClick = InitLambda(6) as () -> Unit
        @JvmField
        val onSubmitClick = InitLambda(7) as () -> Unit
        @JvmField
        val onCoinsMenuClick = InitLambda(8) as () -> Unit
        val lambda9 = InitLambda(9)
        val lambda10 = InitLambda(10)
        val lambda11 = InitLambda(11)
        val lambda12 = InitLambda(12)
        @JvmField
        val interstitialLoad = InitLambda(13) as () -> Unit
        @JvmField
        val rewardedLoad = InitLambda(14) as () -> Unit
        @JvmField
        val interstitialCallback = InitLambda(15) as () -> Unit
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
    }
}
