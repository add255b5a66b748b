package com.ixretec.ixretec.ui.quadero;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class QuadeRoViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private QuadeRoViewModelEntry() {}
}
