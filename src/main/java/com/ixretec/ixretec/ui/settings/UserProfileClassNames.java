package com.ixretec.ixretec.ui.settings;

/**
 * Holds a fully qualified class name in a public, mutable static string.
 */
public final class UserProfileClassNames {
    public static String targetClassName = "com.ixretec.ixretec.ui.settings.F";
}
