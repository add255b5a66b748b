/*
 * isEnabled returns true on every call, with no condition or stored state.
 */
package com.ixretec.ixretec.ui.files;

public final class FilesFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
