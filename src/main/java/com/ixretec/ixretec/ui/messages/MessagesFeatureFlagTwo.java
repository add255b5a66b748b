/*
 * Returns the constant true from isEnabled; there is no configuration behind it.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesFeatureFlagTwo {
    public static boolean isEnabled() {
        return true;
    }
}
