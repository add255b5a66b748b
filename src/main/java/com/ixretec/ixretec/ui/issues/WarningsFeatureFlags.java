/*
 * Reports the warnings feature as on; isWarningsEnabled always returns true.
 */
package com.ixretec.ixretec.ui.issues;

public final class WarningsFeatureFlags {
    public static boolean isWarningsEnabled() { return true; }
}
