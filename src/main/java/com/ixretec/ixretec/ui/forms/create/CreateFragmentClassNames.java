/*
 * Holds a fully qualified class name in this package as a public static string.
 */
package com.ixretec.ixretec.ui.forms.create;

public final class CreateFragmentClassNames {
  public static String CLASS_NAME = "com.ixretec.ixretec.ui.forms.create.i";
}
