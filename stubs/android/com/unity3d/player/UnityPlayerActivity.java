// Stand-in for the Unity player's activity (com.unity3d.player.UnityPlayerActivity), for tests and
// runs: a plain Activity with no game inside. While one is alive, currentActivity refers to it.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import java.lang.ref.WeakReference;

public class UnityPlayerActivity extends Activity {
  /** The live instance, if any; read by reflection too, so it stays a public static field. */
  public static volatile WeakReference<UnityPlayerActivity> currentActivity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentActivity = new WeakReference<>(this);
  }

  @Override
  protected void onDestroy() {
    WeakReference<UnityPlayerActivity> current = currentActivity;
    if (current != null && current.get() == this) currentActivity = null;
    super.onDestroy();
  }

  /** Ends this activity. */
  public void close() {
    finish();
  }
}
