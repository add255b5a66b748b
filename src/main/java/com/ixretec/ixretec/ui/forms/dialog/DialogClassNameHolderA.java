/*
 * Holds a fully qualified class name in this package as a public static string.
 */
package com.ixretec.ixretec.ui.forms.dialog;

public final class DialogClassNameHolderA {
  public static String CLASS_NAME = "com.ixretec.ixretec.ui.forms.dialog.a";
}
