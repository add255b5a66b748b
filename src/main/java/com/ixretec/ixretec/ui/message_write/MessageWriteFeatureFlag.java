/*
 * Static switch whose isEnabled returns the constant true, so callers never see false.
 */
package com.ixretec.ixretec.ui.message_write;

public final class MessageWriteFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
