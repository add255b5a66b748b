package com.ixretec.ixretec.ui.files;

/**
 * className is public and not final, so it can be reassigned at runtime.
 */
public final class FilesClassNameKey {
    // Fully qualified name of the keyed class.
    public static String className = "com.ixretec.ixretec.ui.files.m";
}
