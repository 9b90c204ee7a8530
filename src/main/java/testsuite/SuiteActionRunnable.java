/*
 * Wraps a TestSuiteActivity and an action code so that one of two static activity methods runs
 * later as a Runnable.
 */
package testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class SuiteActionRunnable implements Runnable {
    public final int actionId;
    public final TestSuiteActivity activity;

    public SuiteActionRunnable(TestSuiteActivity testSuiteActivity, int i) {
        this.actionId = i;
        this.activity = testSuiteActivity;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        TestSuiteActivity testSuiteActivity = this.activity;
        // Only code 0 selects d; every other value, for example 1 or -3, runs c.
        switch (i) {
            case 0:
                TestSuiteActivity.d(testSuiteActivity);
                return;
            default:
                TestSuiteActivity.c(testSuiteActivity);
                return;
        }
    }
}
