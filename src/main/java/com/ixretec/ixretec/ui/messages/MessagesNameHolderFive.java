/*
 * Mutable static string with a class name, equal to MessagesNameHolderSix's value.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderFive {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.j";
}
