/*
 * Hosts the Compose UI and passes both the launch intent and later intents to a
 * PreferenceStateHolder as deep links. Window setup runs before content is set: portrait lock,
 * edge-to-edge layout, then the theme from the UI settings that the application stored in
 * Injector.
 */
package melon.mods

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import app.di.Injector
import app.main.PreferenceStateHolder
import timber.log.Timber

public class MainActivity : ComponentActivity() {

  // Uses an overriding factory producer when one is set, otherwise the default factory.
  private val viewModel by viewModels<PreferenceStateHolder>(
    factoryProducer = { Injector.getRepository().viewModelFactory },
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Timber.d("onCreate")
    viewModel.onNavigateToDeepLink(this.getIntent())
    // The portrait lock applies on every SDK level except API 26 (O).
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    WindowCompat.setDecorFitsSystemWindows(this.window, false)
    // Throws IllegalStateException if MelonModsApplication.onCreate has not stored the settings
    // yet.
    val config = checkNotNull(Injector.settings) { "Make sure you've called App.init on application start." }
    val settings = config.ui
    this.setTheme(settings.theme)
    this.setContent {
      Main(
        settings = settings,
      )
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    Timber.d("onNewIntent")
    viewModel.onNavigateToDeepLink(intent)
  }

  override fun onPause() {
    super.onPause()
    // isFinishing is false when pausing for a configuration change or going to the background, so
    // onActivityFinish runs only when the activity is really ending.
    if (this.isFinishing) {
      viewModel.onActivityFinish()
      Timber.d("onActivityFinish")
    }
  }
}
