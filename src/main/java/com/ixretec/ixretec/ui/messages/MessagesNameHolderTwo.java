/*
 * Stores a class name string equal to MessagesNameHolderOne's, in a reassignable field.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderTwo {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.O1";
}
