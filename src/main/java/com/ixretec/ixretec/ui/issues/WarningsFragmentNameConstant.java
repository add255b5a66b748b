/*
 * Public non-final static name string; any caller can reassign it.
 */
package com.ixretec.ixretec.ui.issues;

public final class WarningsFragmentNameConstant {
    public static String fragmentClassName = "com.ixretec.ixretec.ui.issues.f";
}
