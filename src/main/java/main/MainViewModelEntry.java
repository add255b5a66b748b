package main;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MainViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private MainViewModelEntry() {}
}
