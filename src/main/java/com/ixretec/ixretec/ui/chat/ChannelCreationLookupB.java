package com.ixretec.ixretec.ui.chat;

/**
 * Holds a fully qualified class name.
 */
public final class ChannelCreationLookupB {
    /**
     * Not final and shared with ChannelCreationLookupA; edit both strings together.
     */
    public static String className = "com.ixretec.ixretec.ui.chat.z0";
}
