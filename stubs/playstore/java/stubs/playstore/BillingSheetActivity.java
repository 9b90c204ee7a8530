// Stand-in for the Play Store's purchase sheet, for tests and runs: the activity the buy intent of
// BillingService opens. It shows the product's title and price; when the user leaves it, it answers
// the Play Billing library's proxy activity as the store does: unpaid (the user cancelled), unless a
// test's own call recorded this purchase as paid (BillingService.answer).
// bringToFront does the phone's part: the proxy activity the app started comes to the front and opens
// the sheet, the user leaves the sheet, and its answer goes back to the proxy activity, which closes.
package stubs.playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.android.billingclient.api.ProxyBillingActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

public class BillingSheetActivity extends Activity {
  static final String PACKAGE = "packageName";
  static final String PRODUCT = "productId";
  static final String TYPE = "type";
  static final String TITLE = "title";
  static final String PRICE = "price";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(getIntent().getStringExtra(TITLE) + "\n" + getIntent().getStringExtra(PRICE));
    text.setPadding(48, 48, 48, 48);
    setContentView(text);
  }

  /** The user leaves the sheet: its answer is its result. */
  private Intent leave() {
    Intent intent = getIntent();
    Intent answer = BillingService.installed()
        .answer(intent.getStringExtra(PACKAGE), intent.getStringExtra(PRODUCT), intent.getStringExtra(TYPE));
    setResult(BillingService.resultCode(answer), answer);
    finish();
    return answer;
  }

  /** As the phone does when the app launched a billing flow: see the top of this file. */
  static void bringToFront(Application app) {
    ShadowApplication phone = shadowOf(app);
    Intent started = AppUpdateService.takeStarted(app, ProxyBillingActivity.class.getName());
    if (started == null) return;
    ActivityController<ProxyBillingActivity> proxy = Robolectric.buildActivity(ProxyBillingActivity.class, started).setup();
    ShadowActivity.IntentSenderRequest request = shadowOf(proxy.get()).getLastIntentSenderRequest();
    Intent opened = phone.getNextStartedActivity();
    // Taken off the requests for a result as well, where the user's answers to the app's later requests wait.
    shadowOf(proxy.get()).getNextStartedActivityForResult();
    if (request == null || opened == null) {
      proxy.pause().stop().destroy();
      return;
    }
    ActivityController<BillingSheetActivity> sheet = Robolectric.buildActivity(BillingSheetActivity.class, opened).setup();
    Intent answer = sheet.get().leave();
    System.out.println("purchase sheet: " + opened.getStringExtra(TITLE) + ", " + opened.getStringExtra(PRICE) + ": "
        + (answer.getIntExtra("RESPONSE_CODE", -1) == BillingService.OK ? "paid" : "the user cancelled"));
    shadowOf(proxy.get()).callOnActivityResult(request.requestCode, shadowOf(sheet.get()).getResultCode(),
        shadowOf(sheet.get()).getResultIntent());
    sheet.pause().stop().destroy();
    proxy.pause().stop().destroy();
  }
}
