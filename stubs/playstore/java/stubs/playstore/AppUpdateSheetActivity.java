package stubs.playstore;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Play Store's in-app update sheet, which the update flow's PendingIntent opens
 * (see {@link AppUpdateService}). It answers as the store does when the user accepts the update:
 * RESULT_OK to the app, and the store starts the download.
 */
public class AppUpdateSheetActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
        AppUpdateService.accepted(getIntent().getStringExtra("package.name"), getIntent().getIntExtra("update.type", 0),
            getIntent().getIntExtra("version.code", 0));
    }
}
