/*
 * Holds the same class name as FootfallSupportClassName in its own reassignable field.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallSupportClassNameCopy {
    public static String targetClassName = "com.ixretec.ixretec.ui.footfall.u";
}
