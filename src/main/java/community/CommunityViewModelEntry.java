package community;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CommunityViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private CommunityViewModelEntry() {}
}
