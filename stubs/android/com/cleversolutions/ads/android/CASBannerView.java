// Stand-in for the CAS ad mediation SDK's banner view (com.cleversolutions.ads.android.CASBannerView),
// for tests and runs: an empty FrameLayout that keeps the size it is given and shows no ad.
package com.cleversolutions.ads.android;

import android.content.Context;
import android.widget.FrameLayout;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.MediationManager;

public class CASBannerView extends FrameLayout {
  private AdSize size;

  public CASBannerView(Context context, MediationManager manager) {
    super(context);
  }

  public AdSize getSize() {
    return size;
  }

  public void setSize(AdSize size) {
    this.size = size;
  }

  /** Accepted; there are no ads to load. */
  public void setAutoloadEnabled(boolean enabled) {
  }
}
