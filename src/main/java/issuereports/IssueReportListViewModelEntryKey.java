package issuereports;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueReportListViewModelEntryKey {
  public static final String KEY = issuereports.IssueReportListViewModel.class.getName();

  private IssueReportListViewModelEntryKey() {}
}
