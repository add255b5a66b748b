/*
 * Reports the new login feature as on; the method always returns true.
 */
package com.ixretec.ixretec.ui.login;

public final class NewLoginFeatureFlags {
    public static boolean isNewLoginEnabled() { return true; }
}
