package confirmation;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ConfirmationViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ConfirmationViewModelEntry() {}
}
