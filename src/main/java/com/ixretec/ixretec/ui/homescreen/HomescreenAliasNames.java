/*
 * Holds a fully qualified class name in a mutable static field.
 */
package com.ixretec.ixretec.ui.homescreen;

public final class HomescreenAliasNames {
    public static String targetClassName = "com.ixretec.ixretec.ui.homescreen.s";
}
