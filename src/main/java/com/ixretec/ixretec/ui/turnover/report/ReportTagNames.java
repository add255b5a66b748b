/*
 * Holds a package-qualified class name string in a mutable static field.
 */
package com.ixretec.ixretec.ui.turnover.report;

public final class ReportTagNames {

    public static String className = "com.ixretec.ixretec.ui.turnover.report.u"; 
}
