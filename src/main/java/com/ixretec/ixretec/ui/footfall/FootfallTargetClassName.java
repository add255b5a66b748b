/*
 * Keeps one fully qualified class name in a static field any code may reassign.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallTargetClassName {
    public static String targetClassName = "com.ixretec.ixretec.ui.footfall.I";
}
