/*
 * isEnabled returns true unconditionally, so every check of this gate passes.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatFeatureGateC {
    public static boolean isEnabled() { return true; }
}
