/*
 * Holds a package-qualified class name string in a mutable static field.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

public final class ReportingTagNames {

    public static String className = "com.ixretec.ixretec.ui.turnover.reporting.O"; 
}
