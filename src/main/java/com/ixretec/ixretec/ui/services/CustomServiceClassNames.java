/*
 * Holds a fully qualified class name in a public, mutable static string.
 */
package com.ixretec.ixretec.ui.services;

public final class CustomServiceClassNames {
    public static String targetClassName = "com.ixretec.ixretec.ui.services.B";
}
