/*
 * Holds the same class name string as AlarmRecipientsClassName, also reassignable.
 */
package com.ixretec.ixretec.ui.alarm.recipients;

public final class AlarmRecipientsClassNameAlt {
  public static String className = "com.ixretec.ixretec.ui.alarm.recipients.q";
}
