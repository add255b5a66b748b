/*
 * Holds a fully qualified class name in this package as a public static string.
 */
package com.ixretec.ixretec.ui.group;

public final class GroupClassNameHolderA {
  public static String CLASS_NAME = "com.ixretec.ixretec.ui.group.z";
}
