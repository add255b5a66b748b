package companylist;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CompanyListViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private CompanyListViewModelEntry() {}
}
