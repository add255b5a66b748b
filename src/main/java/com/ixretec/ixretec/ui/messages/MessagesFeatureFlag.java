/*
 * Constant feature switch: isEnabled takes no input and returns true each time.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
