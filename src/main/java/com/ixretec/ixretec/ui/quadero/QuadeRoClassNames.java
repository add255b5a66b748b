package com.ixretec.ixretec.ui.quadero;

public final class QuadeRoClassNames {
  /**
   * Holds the same string as QuadeRoAliasNames; the field is not final.
   */
  public static String targetClassName = "com.ixretec.ixretec.ui.quadero.K";
}
