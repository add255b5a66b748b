/*
 * Exposes a class-name string in a mutable public static field.
 */
package com.ixretec.ixretec.ui.alarm;

public final class AlarmLookupNames {
  public static String lookupClassName = "com.ixretec.ixretec.ui.alarm.V";
}
