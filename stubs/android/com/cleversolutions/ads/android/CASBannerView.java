// Stand-in for the CAS ad mediation SDK's banner view (com.cleversolutions.ads.android.CASBannerView),
// for tests and runs: no network, no real ads. Once autoload is on, the "loaded" banner is a plain
// grey box labelled "Ad" at the size it is given (adaptive: the screen's width x 50 dp; MREC:
// 300 x 250 dp).
package com.cleversolutions.ads.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.MediationManager;

public class CASBannerView extends FrameLayout {
  private AdSize size;
  private boolean autoload;

  public CASBannerView(Context context, MediationManager manager) {
    // The manager is ignored, so the banner loads nothing through it and reports no load or click
    // events, unlike the real view, which requests its ad through that manager.
    super(context);
  }

  public AdSize getSize() {
    return size;
  }

  public void setSize(AdSize size) {
    this.size = size;
    requestLayout();
  }

  /** On: the banner loads at once and shows. */
  public void setAutoloadEnabled(boolean enabled) {
    autoload = enabled;
    if (enabled && getChildCount() == 0) {
      TextView label = new TextView(getContext());
      label.setText("Ad");
      label.setTextColor(Color.DKGRAY);
      label.setGravity(Gravity.CENTER);
      addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      setBackgroundColor(Color.LTGRAY);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (size == null || !autoload) {
      super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
      return;
    }
    float density = getResources().getDisplayMetrics().density;
    int width = resolveSize(Math.round(size.getWidth() * density), widthMeasureSpec);
    int height = resolveSize(Math.round(size.getHeight() * density), heightMeasureSpec);
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
