package com.ixretec.ixretec.ui.storeban;

/**
 * Holds the same string as StorebanClassNames, in a separate mutable field.
 */
public final class StorebanClassNamesAlt {
    public static String targetClassName = "com.ixretec.ixretec.ui.storeban.C";
}
