/*
 * Holds the same class name as FootfallTargetClassName in its own reassignable field.
 */
package com.ixretec.ixretec.ui.footfall;

public final class FootfallTargetClassNameCopy {
    public static String targetClassName = "com.ixretec.ixretec.ui.footfall.I";
}
