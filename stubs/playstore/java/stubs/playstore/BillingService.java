// Stand-in for the Play Store's in-app billing service, for tests and runs: the service the Play
// Billing library binds to (action com.android.vending.billing.InAppBillingService.BIND, package
// com.android.vending) and calls through its AIDL interface com.android.vending.billing.IInAppBillingService.
// It answers the calls the app's billing code reaches: billing supported, product details from the
// catalogue stubs/playstore/billing-catalogue.json, the purchases held, the buy intent (which opens
// the purchase sheet, BillingSheetActivity) and consume. It answers unpaid: the sheet answers that
// the user cancelled, unless a test's own call (recordPaid) has recorded the next purchase of that
// product as paid; then the purchase is held until it is consumed.
// Install: BillingService.install(application), as the host setup (Phone.kt) does before the app starts.
package stubs.playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowPackageManager;

public final class BillingService extends Binder {
  private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
  private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
  private static final String CATALOGUE = "stubs/playstore/billing-catalogue.json";
  /** The newest version of the interface this service speaks (the library asks from 23 down). */
  private static final int API_VERSION = 23;

  // Transaction codes of IInAppBillingService.
  private static final int IS_BILLING_SUPPORTED = 1;
  private static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
  private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
  private static final int GET_PURCHASES_EXTRA_PARAMS = 11;
  private static final int CONSUME_PURCHASE_EXTRA_PARAMS = 12;
  private static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;

  // BillingClient.BillingResponseCode values.
  static final int OK = 0;
  static final int USER_CANCELED = 1;
  private static final int ITEM_UNAVAILABLE = 4;
  private static final int DEVELOPER_ERROR = 5;
  private static final int ITEM_ALREADY_OWNED = 7;
  private static final int ITEM_NOT_OWNED = 8;

  /** The service the last install registered. */
  private static volatile BillingService installed;

  private final Application app;
  private final JSONObject catalogue;
  /** Purchases held, by purchase token: their purchase data as the library reads it. */
  private final Map<String, JSONObject> held = new LinkedHashMap<>();
  /** Products whose next purchase a test recorded as paid. */
  private final Set<String> paid = new HashSet<>();
  private int orders;

  private BillingService(Application app) {
    this.app = app;
    try {
      catalogue = new JSONObject(Files.readString(Paths.get(CATALOGUE)));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    } catch (JSONException e) {
      throw new IllegalStateException(CATALOGUE, e);
    }
  }

  /** Registers the store's billing service on the device, as a phone with the Play Store has it. */
  public static void install(Application app) {
    ComponentName service = new ComponentName(AppUpdateService.STORE, BillingService.class.getName());
    ShadowPackageManager packages = shadowOf(app.getPackageManager());
    packages.addServiceIfNotPresent(service);
    packages.addActivityIfNotPresent(new ComponentName(AppUpdateService.STORE, BillingSheetActivity.class.getName()));
    packages.addIntentFilterForService(service, new IntentFilter(BIND));
    installed = new BillingService(app);
    shadowOf(app).setComponentNameAndServiceForBindService(service, installed);
  }

  /** Only for a test's own call: the next purchase of this product is paid. */
  public static void recordPaid(String productId) {
    synchronized (installed) {
      installed.paid.add(productId);
    }
  }

  static BillingService installed() {
    return installed;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    if (code == INTERFACE_TRANSACTION) {
      reply.writeString(DESCRIPTOR);
      return true;
    }
    data.enforceInterface(DESCRIPTOR);
    int apiVersion = data.readInt();
    String packageName = data.readString();
    switch (code) {
      case IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS -> {
        String type = data.readString();
        reply.writeNoException();
        boolean known = "inapp".equals(type) || "subs".equals(type);
        reply.writeInt(apiVersion >= 3 && apiVersion <= API_VERSION && known ? OK : ITEM_UNAVAILABLE);
      }
      case GET_SKU_DETAILS_EXTRA_PARAMS -> {
        String type = data.readString();
        Bundle query = AppUpdateService.readBundle(data);
        reply(reply, productDetails(packageName, type, query.getStringArrayList("ITEM_ID_LIST")));
      }
      case GET_PURCHASES_EXTRA_PARAMS -> reply(reply, purchases(data.readString()));
      case GET_BUY_INTENT_EXTRA_PARAMS -> {
        String productId = data.readString();
        String type = data.readString();
        reply(reply, buyIntent(packageName, productId, type));
      }
      case CONSUME_PURCHASE_EXTRA_PARAMS -> reply(reply, consume(data.readString()));
      default -> {
        return false;
      }
    }
    return true;
  }

  private static void reply(Parcel reply, Bundle bundle) {
    reply.writeNoException();
    reply.writeInt(1);
    bundle.writeToParcel(reply, 0);
  }

  private static Bundle response(int code) {
    Bundle bundle = new Bundle();
    bundle.putInt("RESPONSE_CODE", code);
    return bundle;
  }

  /** The catalogue entry of a product of this type, or null. */
  private JSONObject product(String productId, String type) {
    JSONObject product = productId == null ? null : catalogue.optJSONObject(productId);
    return product != null && product.optString("type").equals(type) ? product : null;
  }

  private static String formattedPrice(JSONObject product) {
    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
    format.setCurrency(Currency.getInstance(product.optString("currency")));
    return format.format(product.optDouble("price"));
  }

  /** The details of the products asked for that the catalogue has, as JSON the library parses. */
  private Bundle productDetails(String packageName, String type, ArrayList<String> ids) {
    if (ids == null) return response(DEVELOPER_ERROR);
    ArrayList<String> list = new ArrayList<>();
    try {
      for (String id : ids) {
        JSONObject product = product(id, type);
        if (product == null) continue;
        JSONObject price = new JSONObject()
            .put("formattedPrice", formattedPrice(product))
            .put("priceAmountMicros", Math.round(product.optDouble("price") * 1_000_000))
            .put("priceCurrencyCode", product.optString("currency"));
        JSONObject details = new JSONObject()
            .put("productId", id).put("type", type).put("packageName", packageName)
            .put("title", product.optString("title")).put("name", product.optString("title"))
            .put("description", product.optString("description"))
            .put("skuDetailsToken", "details:" + id);
        if (type.equals("subs")) {
          JSONObject phase = price.put("billingPeriod", product.optString("period"))
              .put("recurrenceMode", 1).put("billingCycleCount", 0);
          JSONObject offer = new JSONObject()
              .put("basePlanId", product.optString("basePlan"))
              .put("offerIdToken", "offer:" + id + ":" + product.optString("basePlan"))
              .put("offerTags", new JSONArray())
              .put("pricingPhases", new JSONArray().put(phase));
          details.put("subscriptionOfferDetails", new JSONArray().put(offer));
        } else {
          details.put("oneTimePurchaseOfferDetails", price.put("offerIdToken", "offer:" + id));
        }
        list.add(details.toString());
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    Bundle bundle = response(OK);
    bundle.putStringArrayList("DETAILS_LIST", list);
    return bundle;
  }

  /** The purchases of this type held, with their data and (empty) signatures. */
  private synchronized Bundle purchases(String type) {
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> purchases = new ArrayList<>();
    ArrayList<String> signatures = new ArrayList<>();
    for (JSONObject purchase : held.values()) {
      if (product(purchase.optString("productId"), type) == null) continue;
      ids.add(purchase.optString("productId"));
      purchases.add(purchase.toString());
      signatures.add("");
    }
    Bundle bundle = response(OK);
    bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
    bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
    bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
    return bundle;
  }

  /** A one-time product held and not consumed can't be bought again; else the purchase sheet opens. */
  private synchronized Bundle buyIntent(String packageName, String productId, String type) {
    JSONObject product = product(productId, type);
    if (product == null) return response(ITEM_UNAVAILABLE);
    for (JSONObject purchase : held.values()) {
      if (purchase.optString("productId").equals(productId)) return response(ITEM_ALREADY_OWNED);
    }
    Intent sheet = new Intent().setComponent(new ComponentName(AppUpdateService.STORE, BillingSheetActivity.class.getName()))
        .putExtra(BillingSheetActivity.PACKAGE, packageName)
        .putExtra(BillingSheetActivity.PRODUCT, productId)
        .putExtra(BillingSheetActivity.TYPE, type)
        .putExtra(BillingSheetActivity.TITLE, product.optString("title"))
        .putExtra(BillingSheetActivity.PRICE, formattedPrice(product));
    Bundle bundle = response(OK);
    bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, ++orders, sheet, PendingIntent.FLAG_IMMUTABLE));
    // The library starts its proxy activity with the buy intent once this returns: the sheet then
    // comes to the front.
    new Handler(Looper.getMainLooper()).post(() -> BillingSheetActivity.bringToFront(app));
    return bundle;
  }

  /**
   * The sheet's answer when the user leaves it: the user cancelled, unless a test recorded this
   * product's next purchase as paid; then the purchase, now held.
   */
  synchronized Intent answer(String packageName, String productId, String type) {
    Intent result = new Intent();
    if (!paid.remove(productId)) {
      return result.putExtra("RESPONSE_CODE", USER_CANCELED).putExtra("DEBUG_MESSAGE", "The user cancelled.");
    }
    String token = UUID.randomUUID().toString();
    JSONObject purchase;
    try {
      purchase = new JSONObject()
          .put("orderId", String.format(Locale.ROOT, "GPA.0000-0000-0000-%05d", orders))
          .put("packageName", packageName).put("productId", productId)
          .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
          .put("purchaseToken", token).put("quantity", 1)
          .put("autoRenewing", type.equals("subs")).put("acknowledged", false);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    held.put(token, purchase);
    ArrayList<String> purchases = new ArrayList<>();
    purchases.add(purchase.toString());
    ArrayList<String> signatures = new ArrayList<>();
    signatures.add("");
    return result.putExtra("RESPONSE_CODE", OK)
        .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", purchases)
        .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
  }

  /** A held one-time purchase is used up: it is no longer held and may be bought again. */
  private synchronized Bundle consume(String token) {
    JSONObject purchase = held.get(token);
    if (purchase == null || product(purchase.optString("productId"), "inapp") == null) return response(ITEM_NOT_OWNED);
    held.remove(token);
    return response(OK);
  }

  /** The result code the sheet finishes with for this answer. */
  static int resultCode(Intent answer) {
    return answer.getIntExtra("RESPONSE_CODE", USER_CANCELED) == OK ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
  }
}
