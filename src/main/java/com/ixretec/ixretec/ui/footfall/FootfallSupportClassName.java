/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallSupportClassName {
    public static String targetClassName = "com.ixretec.ixretec.ui.footfall.u";
}
