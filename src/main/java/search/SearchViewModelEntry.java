package search;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SearchViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private SearchViewModelEntry() {}
}
