/*
 * Public static, non-final string naming a class; MessagesNameHolderSeven holds the same value.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderEight {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.o2";
}
