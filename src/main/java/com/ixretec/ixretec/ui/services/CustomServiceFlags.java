/*
 * Feature switch whose isEnabled returns true unconditionally and keeps no state.
 */
package com.ixretec.ixretec.ui.services;

public final class CustomServiceFlags {
    public static boolean isEnabled(){
        return true;
    }
}
