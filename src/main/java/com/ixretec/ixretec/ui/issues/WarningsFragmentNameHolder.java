/*
 * Holds the same string as WarningsFragmentNameConstant, in a separate mutable static.
 */
package com.ixretec.ixretec.ui.issues;

public final class WarningsFragmentNameHolder {
    public static String warningsFragmentClassName = "com.ixretec.ixretec.ui.issues.f";
}
