/*
 * isEnabled always returns true, because no input or state affects it.
 */
package com.ixretec.ixretec.ui.chat;

public final class ChatFlags {
  public static boolean isEnabled() {
    return true;
  }
}
