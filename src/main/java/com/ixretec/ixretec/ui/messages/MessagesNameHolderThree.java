/*
 * Public, non-final static class name; MessagesNameHolderFour carries an identical value.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderThree {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.e3";
}
