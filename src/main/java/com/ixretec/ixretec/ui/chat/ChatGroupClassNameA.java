package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChatGroupClassNameA {
    /**
     * Not final and shared with ChatGroupClassNameB; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.b0";
}
