/*
 * Reassignable static field with a class name; MessagesNameHolderTwo stores the same string.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderOne {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.O1";
}
