package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChatListClassNameB {
    /**
     * Not final and shared with ChatListClassNameA; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.c1";
}
