// Stand-in for the CAS ad mediation SDK (com.cleversolutions.ads), for tests and runs: no network,
// no real ads. Loading succeeds at once; showing a loaded ad reports shown, then (rewarded only)
// complete, then closed, all on the calling thread.
package com.cleversolutions.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** A banner size in dp. */
public final class AdSize {
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

  private final int width;
  private final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** The screen's width in dp, 50 dp high. */
  public static AdSize getAdaptiveBannerInScreen(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new AdSize(Math.round(metrics.widthPixels / metrics.density), 50);
  }
}
