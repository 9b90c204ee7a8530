/*
 * Plays the Play Store's side of in-app updates inside a Robolectric test process. The store is
 * only a package record signed with the store's certificate, the bound service is this Binder
 * answering in the same process, and the update sheet is started by an idle handler on the main
 * looper instead of by a separate store app. When the sheet is accepted, the pending, downloading
 * and downloaded statuses are reported one after another and nothing is fetched. Completing an
 * update only sets the status to installed and records the version that later update-info answers
 * compare against. The app is never replaced or restarted, as it is after a real store install.
 */
package stubs.playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the Play Store's in-app update service, which the served Play Core app-update
 * library binds to (action com.google.android.play.core.install.BIND_UPDATE_SERVICE in the store's
 * package com.android.vending). It answers the two calls the library makes over its protocol
 * (IAppUpdateService): requestUpdateInfo, with the update info in the Bundle keys the library
 * reads, and completeUpdate. A newer version is out when the system property
 * playstore.update.versionCode names a version code above the app's (by default none is). The
 * update flow's PendingIntents open the store's update sheet ({@link AppUpdateSheetActivity}); the
 * install states then go to the app as the store sends them, by the broadcast the library's
 * listener registry receives.
 */
public final class AppUpdateService extends Binder {
    static final String STORE = "com.android.vending";
    private static final String BIND = "com.google.android.play.core.install.BIND_UPDATE_SERVICE";
    private static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    private static final String CALLBACK = "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback";
    private static final String INSTALL_STATUS = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
    private static final int REQUEST_UPDATE_INFO = 2;
    private static final int COMPLETE_UPDATE = 3;
    /**
     * The store's signing certificate (public; Play services lists it among Google's certificates).
     * The Play Core libraries bind only to a store package signed with it.
     */
    private static final String CERTIFICATE =
        "MIIEQzCCAyugAwIBAgIJAMLgh0ZkSjCNMA0GCSqGSIb3DQEBBAUAMHQxCzAJBgNVBAYTAlVTMRMwEQYDVQQIEwpDYWxpZm9ybmlh"
        + "MRYwFAYDVQQHEw1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKEwtHb29nbGUgSW5jLjEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMH"
        + "QW5kcm9pZDAeFw0wODA4MjEyMzEzMzRaFw0zNjAxMDcyMzEzMzRaMHQxCzAJBgNVBAYTAlVTMRMwEQYDVQQIEwpDYWxpZm9ybmlh"
        + "MRYwFAYDVQQHEw1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKEwtHb29nbGUgSW5jLjEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMH"
        + "QW5kcm9pZDCCASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBAKtWLgDYO6IIrgqWbxJOKdoR8qtW0I9Y4sypEwPpt1TTcvZA"
        + "pxsdyxMJZ2JORland2qSGT2y5b+3JKkedxiLDmpHpDsz2WCbdxgxRczfey5YZnTJ4VZbH0xqWVW/8lGmPav5xVwnIiJS6HXk+BVK"
        + "ZF+JcWjAsb/GEuq/eFdpuzSqeYTcfi6idkyugwfYwXFU1+5fZKUaRKYCwkkFQVfcAs1fXA5V+++FGfvjJ/CxURaSxaBvGdGDhfXE"
        + "28LWuT9ozCl5xw4Yq5OGazvV24mZVSoOO0yZ31j7kYvtwYK6NeADwbSxDdJEqO4k//0zOHKrUiGYXtqw/A0LFFtqoZKFjnkCAQOj"
        + "gdkwgdYwHQYDVR0OBBYEFMd9jMIhF1Ylmn/Tgt9r45jk14alMIGmBgNVHSMEgZ4wgZuAFMd9jMIhF1Ylmn/Tgt9r45jk14aloXik"
        + "djB0MQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEUMBIGA1UEChMLR29v"
        + "Z2xlIEluYy4xEDAOBgNVBAsTB0FuZHJvaWQxEDAOBgNVBAMTB0FuZHJvaWSCCQDC4IdGZEowjTAMBgNVHRMEBTADAQH/MA0GCSqG"
        + "SIb3DQEBBAUAA4IBAQBt0lLO74UwLDYKqs6Tm8/yzKkEu116FmH4rkaymUIE0P9KaMftGlMexFlaYjzmB2OxZyl6euNXEsQH8gjw"
        + "yxCUKRJNexBiGcCEyj6z+a1fuHHvkiaai+KL8W1EyNmgjmyy8AW7P+LLlkR+ho5zEHatRbM/YAnqGcFh5iZBqpknHf1SKMXFh4dd"
        + "239FJ1jWYfbMDMy3NS5CTMQ2XFI1MvcyUTdZPErjQfTbQe3aDQsQcafEQPD+nqActifKZ0Np0IS9L9kR/wbNvyz6ENwPiTrjV2KR"
        + "kEjH78ZMcUQXg0L3BYHJ3lc69Vs5Ddf9uUGGMYldX3WfMBEmh/9iFBDAaTCK";

    private static AppUpdateService installed;

    private final Application app;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The install status of the update, as the store tracks it. */
    private int status = InstallStatus.UNKNOWN;
    /** The version code of the update the store downloaded, and of the one it installed. */
    private int downloadedVersion;
    private int installedVersion;
    /** The activity in front, which starts the update flow for a result. */
    private Activity front;

    private AppUpdateService(Application app) {
        this.app = app;
    }

    /** Installs the store on the phone with its update service; its update sheet comes to the front when the flow opens it. */
    public static void install(Application app) {
        installStore(app);
        installed = new AppUpdateService(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage(STORE),
            new ComponentName(STORE, AppUpdateService.class.getName()), installed);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { installed.front = a; }
            @Override public void onActivityDestroyed(Activity a) { if (installed.front == a) installed.front = null; }
            @Override public void onActivityCreated(Activity a, Bundle saved) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle out) {}
        });
        Looper.getMainLooper().getQueue().addIdleHandler(() -> { installed.showSheet(); return true; });
    }

    /** The store's package as the phone has it, signed with the store's certificate. */
    static void installStore(Context context) {
        PackageInfo store;
        try {
            store = context.getPackageManager().getPackageInfo(STORE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            store = new PackageInfo();
            store.packageName = STORE;
        }
        store.signatures = new Signature[] {new Signature(Base64.decode(CERTIFICATE, Base64.DEFAULT))};
        shadowOf(context.getPackageManager()).installPackage(store);
    }

    /** The install status of the app's update, as the store last reported it. */
    public static int status() {
        return installed.status;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != REQUEST_UPDATE_INFO && code != COMPLETE_UPDATE) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        Bundle extras = readBundle(data);
        IBinder callback = data.readStrongBinder();
        Bundle answer = new Bundle();
        if (code == REQUEST_UPDATE_INFO) {
            // Nothing is really installed, so the app's own version code stays as built and the
            // installed version recorded by installUpdate is what ends the offer. For example, app
            // 5 with property 7 gives current 5 and newest 7, so an update is available; after the
            // install, current is 7 and no update shows.
            int current = Math.max(extras.getInt("app.version.code"), installedVersion);
            int newest = Math.max(Integer.getInteger("playstore.update.versionCode", 0), current);
            answer.putInt("error.code", InstallErrorCode.NO_ERROR);
            answer.putInt("version.code", newest);
            answer.putInt("install.status", status);
            answer.putInt("update.availability",
                newest > current ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE);
            // The flow's sheet is offered while the update is out and not yet under way.
            if (newest > current && status == InstallStatus.UNKNOWN) {
                answer.putParcelable("nonblocking.intent", sheet(packageName, AppUpdateType.FLEXIBLE, newest));
                answer.putParcelable("blocking.intent", sheet(packageName, AppUpdateType.IMMEDIATE, newest));
            }
        } else {
            answer.putInt("error.code", status == InstallStatus.DOWNLOADED ? InstallErrorCode.NO_ERROR : InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT);
            if (status == InstallStatus.DOWNLOADED) main.post(() -> installUpdate(packageName));
        }
        answer(callback, CALLBACK, code, answer);
        return true;
    }

    /** A Bundle argument of a call, empty when the library passed none. */
    static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    /**
     * The activity the app started last, taken off the phone's record when it is the given one (the
     * phone is about to bring it to the front); else null.
     */
    static Intent takeStarted(Application app, String className) {
        Intent started = shadowOf(app).peekNextStartedActivity();
        if (started == null || started.getComponent() == null
            || !started.getComponent().getClassName().equals(className)) return null;
        return shadowOf(app).getNextStartedActivity();
    }

    /** Sends an answer to the callback binder the library passed with its call. */
    static void answer(IBinder callback, String descriptor, int code, Bundle answer) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(1);
            answer.writeToParcel(data, 0);
            callback.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    private PendingIntent sheet(String packageName, int type, int versionCode) {
        Intent intent = new Intent(app, AppUpdateSheetActivity.class).putExtra("package.name", packageName)
            .putExtra("update.type", type).putExtra("version.code", versionCode);
        return PendingIntent.getActivity(app, type, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * As the phone does when the app starts the flow's sheet for a result: the sheet comes to the
     * front, and what it answers goes back to the activity that started it.
     */
    private void showSheet() {
        Intent started = takeStarted(app, AppUpdateSheetActivity.class.getName());
        if (started == null) return;
        Activity requester = front;
        ActivityController<AppUpdateSheetActivity> sheet = Robolectric.buildActivity(AppUpdateSheetActivity.class, started).setup();
        ShadowActivity shown = shadowOf(sheet.get());
        int resultCode = shown.getResultCode();
        Intent result = shown.getResultIntent();
        sheet.pause().stop().destroy();
        ShadowActivity.IntentSenderRequest request = requester == null ? null : shadowOf(requester).getLastIntentSenderRequest();
        if (request != null) shadowOf(requester).callOnActivityResult(request.requestCode, resultCode, result);
    }

    /** The user accepted the update in the sheet: the store downloads it, and installs an immediate one at once. */
    static void accepted(String packageName, int type, int versionCode) {
        installed.report(packageName, InstallStatus.PENDING);
        installed.report(packageName, InstallStatus.DOWNLOADING);
        installed.report(packageName, InstallStatus.DOWNLOADED);
        installed.downloadedVersion = versionCode;
        if (type == AppUpdateType.IMMEDIATE) installed.installUpdate(packageName);
    }

    private void installUpdate(String packageName) {
        report(packageName, InstallStatus.INSTALLING);
        report(packageName, InstallStatus.INSTALLED);
        installedVersion = downloadedVersion;
    }

    /** The store's report of the update's install status, sent to the app. */
    private void report(String packageName, int installStatus) {
        status = installStatus;
        // The broadcast carries no download byte counts, which a real store includes in its
        // reports while it downloads.
        app.sendBroadcast(new Intent(INSTALL_STATUS).setPackage(packageName)
            .putExtra("package.name", packageName)
            .putExtra("install.status", installStatus)
            .putExtra("error.code", InstallErrorCode.NO_ERROR));
    }
}
