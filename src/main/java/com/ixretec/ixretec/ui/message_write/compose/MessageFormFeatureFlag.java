/*
 * isEnabled has no inputs or state and returns true on every call.
 */
package com.ixretec.ixretec.ui.message_write.compose;

public final class MessageFormFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
