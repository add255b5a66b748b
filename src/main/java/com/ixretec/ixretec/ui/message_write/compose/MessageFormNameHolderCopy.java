/*
 * Duplicates MessageFormNameHolder's value in its own reassignable public static field.
 */
package com.ixretec.ixretec.ui.message_write.compose;

public final class MessageFormNameHolderCopy {
    public static String targetClassName = "com.ixretec.ixretec.ui.message_write.compose.S";
}
