/*
 * Feature switch for footfall whose check returns true on every call.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallFeatureFlagB {
        public static boolean isFeatureEnabled() {
                return true;
        }
}
