/*
 * Holds the same class name string as HomescreenAliasNames, non-final.
 */
package com.ixretec.ixretec.ui.homescreen;

public final class HomescreenClassNames {
  public static String targetClassName = "com.ixretec.ixretec.ui.homescreen.s";
}
