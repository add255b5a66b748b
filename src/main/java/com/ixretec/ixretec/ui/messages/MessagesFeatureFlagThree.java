/*
 * isEnabled reads nothing and returns true, so any check on it passes.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesFeatureFlagThree {
    public static boolean isEnabled() {
        return true;
    }
}
