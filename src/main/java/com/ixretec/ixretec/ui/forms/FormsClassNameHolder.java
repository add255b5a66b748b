/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package com.ixretec.ixretec.ui.forms;

public final class FormsClassNameHolder {
    public static String targetClassName = "com.ixretec.ixretec.ui.forms.Q";
}
