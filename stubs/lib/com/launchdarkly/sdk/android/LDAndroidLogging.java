// Stand-in for the LaunchDarkly Android SDK (not served): log adapter writing to Logcat through launchdarkly-logging.
package com.launchdarkly.sdk.android;

import android.util.Log;
import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.Logs;

public abstract class LDAndroidLogging {
    public static LDLogAdapter adapter() {
        return Logs.toMethod(line -> Log.i("LaunchDarkly", line));
    }
}
