/*
 * Holds a name string under this package in a public static field that is not final.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatV0ClassNameA {
  public static String className = "com.ixretec.ixretec.ui.chat.v0";
}
