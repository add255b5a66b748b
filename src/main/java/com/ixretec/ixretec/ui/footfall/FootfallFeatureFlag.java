/*
 * Reports the footfall feature as on; the check always returns true.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallFeatureFlag {

    public static boolean isFootfallEnabled() {
        return true;
    }
}
