/*
 * Same class name string as MessagesNameHolderNine, held in a mutable static field.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderTen {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.p";
}
