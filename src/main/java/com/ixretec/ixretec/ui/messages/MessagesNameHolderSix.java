/*
 * Public static string naming a class, with the same value as MessagesNameHolderFive.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderSix {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.j";
}
