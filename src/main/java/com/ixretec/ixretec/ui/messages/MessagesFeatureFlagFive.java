/*
 * Flag holder whose static isEnabled check yields true unconditionally.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesFeatureFlagFive {
    public static boolean isEnabled() {
        return true;
    }
}
