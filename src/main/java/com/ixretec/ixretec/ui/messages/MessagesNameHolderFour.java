/*
 * Holds the same class name string as MessagesNameHolderThree, in a reassignable field.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessagesNameHolderFour {
    public static String targetClassName = "com.ixretec.ixretec.ui.messages.e3";
}
