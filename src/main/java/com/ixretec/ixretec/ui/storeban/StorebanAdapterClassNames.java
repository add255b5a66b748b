package com.ixretec.ixretec.ui.storeban;

/**
 * Holds a fully qualified class name in a public, mutable static string.
 */
public final class StorebanAdapterClassNames {
    public static String targetClassName = "com.ixretec.ixretec.ui.storeban.a";
}
