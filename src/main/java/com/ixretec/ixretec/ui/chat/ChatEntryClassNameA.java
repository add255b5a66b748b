package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChatEntryClassNameA {
    /**
     * Not final and shared with ChatEntryClassNameB; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.E";
}
