/*
 * Reports this feature as on: isEnabled always returns true.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public final class ReportingFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
