package com.ixretec.ixretec.ui.settings;

/**
 * Feature switch whose isEnabled returns true unconditionally.
 */
public final class UserProfileFlags {
    public static boolean isEnabled(){
        return true;
    }
}
