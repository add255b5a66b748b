/*
 * Holds the same class name string as CustomServiceClassNames, in its own mutable static field.
 */
package com.ixretec.ixretec.ui.services;

public final class CustomServiceClassNamesAlt {
    public static String targetClassName = "com.ixretec.ixretec.ui.services.B";
}
