package app.issuecategory.ui;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueCategoriesViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private IssueCategoriesViewModelEntry() {}
}
