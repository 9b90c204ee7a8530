package stubs.playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Play Store's in-app review service, which the served Play Core review library
 * binds to (action com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE in com.android.vending).
 * It answers the one call the library makes (IInAppReviewService requestInAppReview) as the store
 * does when it decides not to show a review window: the review info it returns is a no-op, so the
 * library completes the app's review flow at once, without a window.
 */
public final class ReviewService extends Binder {
    private static final String BIND = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
    private static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    private static final String CALLBACK = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    private static final int REQUEST_IN_APP_REVIEW = 2;
    private static final List<String> answered = new CopyOnWriteArrayList<>();

    /** Registers the review service of the store (installed on the phone if it isn't yet). */
    public static void install(Application app) {
        AppUpdateService.installStore(app);
        answered.clear();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage(AppUpdateService.STORE),
            new ComponentName(AppUpdateService.STORE, ReviewService.class.getName()), new ReviewService());
    }

    /** The packages whose review requests the store has answered, in order. */
    public static List<String> answered() {
        return answered;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != REQUEST_IN_APP_REVIEW) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        AppUpdateService.readBundle(data);
        IBinder callback = data.readStrongBinder();
        Bundle info = new Bundle();
        info.putBoolean("is_review_no_op", true);
        AppUpdateService.answer(callback, CALLBACK, REQUEST_IN_APP_REVIEW, info);
        answered.add(packageName);
        System.out.println("store: in-app review for " + packageName + " requested; no review window shown, the flow completes");
        return true;
    }
}
