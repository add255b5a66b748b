/*
 * Holds a package-qualified class name string in a mutable static field.
 */
package com.ixretec.ixretec.ui.turnover;

public final class TurnoverTagNames {

    public static String className = "com.ixretec.ixretec.ui.turnover.x0"; 
}
