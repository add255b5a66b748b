package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChatListClassNameA {
    /**
     * Not final and shared with ChatListClassNameB; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.c1";
}
