package app.issuecategory.ui;

/**
 * Map key of the view model's entry in the Hilt view model keys, as Hilt generates it.
 */
public final class IssueCategoriesViewModelEntryKey {
  public static final String KEY = app.issuecategory.ui.IssueCategoriesViewModel.class.getName();

  private IssueCategoriesViewModelEntryKey() {}
}
