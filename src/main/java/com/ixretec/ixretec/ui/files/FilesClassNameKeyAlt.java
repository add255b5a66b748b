package com.ixretec.ixretec.ui.files;

/**
 * This holds the same name as FilesClassNameKey.className; keep the two equal.
 */
public final class FilesClassNameKeyAlt {
    // Fully qualified name of the keyed class.
    public static String className = "com.ixretec.ixretec.ui.files.m";
}
