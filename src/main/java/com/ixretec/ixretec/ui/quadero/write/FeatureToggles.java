/*
 * Feature switch that reports enabled on every call, unconditionally.
 */
package com.ixretec.ixretec.ui.quadero.write;

public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
