/*
 * isEnabled returns true unconditionally, so every check of this gate passes.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatFeatureGateA {
    public static boolean isEnabled() { return true; }
}
