/*
 * Repeats the same class-name string in another mutable static field.
 */
package com.ixretec.ixretec.ui.alarm;

public final class AlarmLookupNamesAlt {
  public static String lookupClassName = "com.ixretec.ixretec.ui.alarm.V";
}
