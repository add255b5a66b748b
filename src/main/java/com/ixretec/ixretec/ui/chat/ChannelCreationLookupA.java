package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChannelCreationLookupA {
    /**
     * Not final and shared with ChannelCreationLookupB; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.z0";
}
