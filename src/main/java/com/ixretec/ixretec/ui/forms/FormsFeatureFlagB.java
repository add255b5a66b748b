/*
 * Second switch for forms whose check returns true on every call.
 */
package com.ixretec.ixretec.ui.forms;

public final class FormsFeatureFlagB {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
