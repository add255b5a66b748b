package targeting;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TargetingViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private TargetingViewModelEntry() {}
}
