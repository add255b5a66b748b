/*
 * Holds a fully qualified class name in a mutable static field.
 */
package com.ixretec.ixretec.ui.quadero;

public final class ViewIssueAliasNames {
    public static String targetClassName = "com.ixretec.ixretec.ui.quadero.p0";
}
