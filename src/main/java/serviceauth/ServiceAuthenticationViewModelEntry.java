package serviceauth;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ServiceAuthenticationViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private ServiceAuthenticationViewModelEntry() {}
}
