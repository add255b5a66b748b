/*
 * Holds one public, non-final static string with a dotted name in this package.
 */
package com.ixretec.ixretec.ui.quadero.write;

public final class IssueWriteTags {

    public static String writeClassName = "com.ixretec.ixretec.ui.quadero.write.x";
}
