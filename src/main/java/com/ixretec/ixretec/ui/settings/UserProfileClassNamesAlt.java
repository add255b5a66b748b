package com.ixretec.ixretec.ui.settings;

/**
 * Holds the same class name string as UserProfileClassNames, in a separate mutable field.
 */
public final class UserProfileClassNamesAlt {
    public static String targetClassName = "com.ixretec.ixretec.ui.settings.F";
}
