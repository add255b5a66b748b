// Stand-in for the LaunchDarkly Android SDK (not served): listener for changes to any flag.
package com.launchdarkly.sdk.android;

import java.util.List;

public interface LDAllFlagsListener {
    void onChange(List<String> flagKeys);
}
