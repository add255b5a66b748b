/*
 * Holds the same class name string as ViewIssueAliasNames, non-final.
 */
package com.ixretec.ixretec.ui.quadero;

public final class ViewIssueClassNames {
  public static String targetClassName = "com.ixretec.ixretec.ui.quadero.p0";
}
