/*
 * Holds the same class name as FormsClassNameHolder in its own reassignable field.
 */
package com.ixretec.ixretec.ui.forms;

public final class FormsClassNameHolderCopy {
    public static String targetClassName = "com.ixretec.ixretec.ui.forms.Q";
}
