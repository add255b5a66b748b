package issuereports;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueReportListViewModelEntryKey {
  public static final String KEY = app.quadero.IssueActionViewModel.class.getName();

  private IssueReportListViewModelEntryKey() {}
}
