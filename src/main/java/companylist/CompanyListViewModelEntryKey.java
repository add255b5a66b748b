package companylist;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CompanyListViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.dialogs.CompanyListViewModel.class.getName();

  private CompanyListViewModelEntryKey() {}
}
