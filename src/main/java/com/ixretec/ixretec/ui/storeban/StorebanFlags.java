package com.ixretec.ixretec.ui.storeban;

/**
 * Feature switch whose isEnabled returns true unconditionally.
 */
public final class StorebanFlags {
    public static boolean isEnabled(){
        return true;
    }
}
