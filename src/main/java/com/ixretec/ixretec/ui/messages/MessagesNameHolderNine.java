/*
 * Public static class-name string, identical to the one in MessagesNameHolderTen.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderNine {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.p";
}
