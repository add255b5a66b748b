package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChatListClassNameD {
    /**
     * Not final and shared with ChatListClassNameC; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.j";
}
