package app.issuecategory.ui;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class IssueCategoriesViewModelKey {
  public static final String KEY = app.issuecategory.ui.IssueCategoriesViewModel.class.getName();

  private IssueCategoriesViewModelKey() {}
}
