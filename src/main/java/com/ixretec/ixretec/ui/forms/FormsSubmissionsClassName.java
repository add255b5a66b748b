/*
 * Keeps one fully qualified class name in a static field any code may reassign.
 */
package com.ixretec.ixretec.ui.forms;

public final class FormsSubmissionsClassName {
    public static String submissionsClassName = "com.ixretec.ixretec.ui.forms.e0";
}
