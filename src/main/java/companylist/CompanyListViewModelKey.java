package companylist;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class CompanyListViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.dialogs.CompanyListViewModel.class.getName();

  private CompanyListViewModelKey() {}
}
