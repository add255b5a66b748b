package com.ixretec.ixretec.ui.quadero;

public final class QuadeRoAliasNames {
    /**
     * Holds the same string as QuadeRoClassNames; the field is not final.
     */
    public static String targetClassName = "com.ixretec.ixretec.ui.quadero.K";
}
