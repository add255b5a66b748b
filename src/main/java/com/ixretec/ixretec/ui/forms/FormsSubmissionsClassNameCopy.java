/*
 * Holds the same class name as FormsSubmissionsClassName in its own reassignable field.
 */
package com.ixretec.ixretec.ui.forms;

public final class FormsSubmissionsClassNameCopy {
    public static String submissionsClassName = "com.ixretec.ixretec.ui.forms.e0";
}
