package b6;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SignUpViewModelEntry {
  public static boolean provide() {
    return true;
  }
  private SignUpViewModelEntry() {}
}
