/*
 * Holds a class name in a public static field that any code may reassign.
 */
package com.ixretec.ixretec.ui.message_write.compose;

public final class MessageFormNameHolder {
    public static String targetClassName = "com.ixretec.ixretec.ui.message_write.compose.S";
}
