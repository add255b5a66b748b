package issuereports;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class IssueReportListViewModelKey {
  public static final String KEY = issuereports.IssueReportListViewModel.class.getName();

  private IssueReportListViewModelKey() {}
}
