/*
 * Reports this feature as on: isEnabled always returns true.
 */
package com.ixretec.ixretec.ui.turnover;

public final class TurnoverFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
