/*
 * Static isEnabled method with a fixed true result and no fields.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesFeatureFlagFour {
    public static boolean isEnabled() {
        return true;
    }
}
