package targeting;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TargetingOptionsViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private TargetingOptionsViewModelEntry() {}
}
