/*
 * Holds the same class name as MessageWriteNameHolder, in a separate mutable static field.
 */
package com.ixretec.ixretec.ui.message_write;

public final class MessageWriteNameHolderCopy {
    public static String targetClassName = "com.ixretec.ixretec.ui.message_write.q";
}
