/*
 * Sets up process-wide services at app start: UI settings, the Injector, analytics and the ad
 * mediation manager. Injector.settings has to be filled here before any activity runs, because
 * MainActivity.onCreate fails without it. The companion holds Compose state and a StateFlow shared
 * across the whole process.
 */
package melon.mods

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.compose.BooleanConstants
import app.compose.InitializationCompleteListener
import app.di.Injector
import app.ui.MelonModsConfig
import app.ui.MelonModsUiConfig
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.android.CAS
import kotlinx.coroutines.flow.MutableStateFlow
import app.preferences.DarkModeSetting

public class MelonModsApplication : Application() {

  companion object {

    public val debugEnabled: MutableState<Boolean> = mutableStateOf(false)
    public val themeMode: MutableState<DarkModeSetting> = mutableStateOf(DarkModeSetting.SYSTEM)
    public val startupFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
  }

  override fun onCreate() {
    super.onCreate()
    // Rebuilds the UI settings from the default theme and decorator.
    val settings = MelonModsConfig(
      ui = MelonModsUiConfig.DEFAULT.let {
        MelonModsUiConfig(
          theme = it.theme,
          decorator = it.decorator,
        )
      },
    )

    // The application and settings go into Injector before getComponent is called.
    Injector.application = this
    Injector.settings = settings
    val component = Injector.getComponent()

    val sender = component.analyticsSenderProvider.get()
    sender.init(this)

    this.createAdManager()

    // Debug mode here and test-ad mode in createAdManager both use the negation of
    // BooleanConstants.trueValue.
    CAS.settings.debugMode = !BooleanConstants.trueValue
  }

  fun createAdManager(): MediationManager =
    CAS.buildManager()
      .withCasId("YOUR_CAS_ID")
      .withCompletionListener(InitializationCompleteListener())
      .withAdTypes(AdType.Interstitial, AdType.Rewarded, AdType.Banner)
      .withTestAdMode(!BooleanConstants.trueValue)
      .initialize(this)
}
