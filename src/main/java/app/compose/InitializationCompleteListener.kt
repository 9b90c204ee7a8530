/*
 * Listens for ad SDK initialization and logs whether it finished without an error. It then sets
 * the application's startupFlow to true, so startup continues whether or not initialization
 * failed.
 */
package app.compose

import com.cleversolutions.ads.InitialConfiguration
import com.cleversolutions.ads.InitializationListener
import melon.mods.MelonModsApplication
import timber.log.Timber

public class InitializationCompleteListener : InitializationListener {
    override fun onCASInitialized(config: InitialConfiguration) {
        Timber.d(
            "CompletionListener successful=${config.getError() == null}; error=${config.getError()}",
        )
        config.getManager()
        MelonModsApplication.startupFlow.value = true
    }
}
