/*
 * Reports this feature as on: isEnabled always returns true.
 */
package com.ixretec.ixretec.ui.turnover.report;

public final class ReportFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
