package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChatEntryClassNameB {
    /**
     * Not final and shared with ChatEntryClassNameA; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.E";
}
