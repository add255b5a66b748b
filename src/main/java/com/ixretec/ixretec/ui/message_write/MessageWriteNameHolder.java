/*
 * Public, non-final static field holding a fully qualified class name string.
 */
package com.ixretec.ixretec.ui.message_write;

public final class MessageWriteNameHolder {
    public static String targetClassName = "com.ixretec.ixretec.ui.message_write.q";
}
