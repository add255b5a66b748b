/*
 * Holds the same string as ChatV0ClassNameA, also in a public static field that is not final.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatV0ClassNameB {
  public static String className = "com.ixretec.ixretec.ui.chat.v0";
}
