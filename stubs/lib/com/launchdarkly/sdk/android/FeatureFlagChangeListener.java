// Stand-in for the LaunchDarkly Android SDK (not served): listener for one flag's changes.
package com.launchdarkly.sdk.android;

public interface FeatureFlagChangeListener {
    void onFeatureFlagChange(String flagKey);
}
