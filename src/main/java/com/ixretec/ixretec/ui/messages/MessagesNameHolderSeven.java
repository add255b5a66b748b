/*
 * Class name kept in a non-final public static field; it matches MessagesNameHolderEight.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderSeven {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.o2";
}
