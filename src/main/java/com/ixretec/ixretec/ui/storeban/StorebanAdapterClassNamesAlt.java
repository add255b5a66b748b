package com.ixretec.ixretec.ui.storeban;

/**
 * Holds the same string as StorebanAdapterClassNames, in its own mutable field.
 */
public final class StorebanAdapterClassNamesAlt {
    public static String targetClassName = "com.ixretec.ixretec.ui.storeban.a";
}
