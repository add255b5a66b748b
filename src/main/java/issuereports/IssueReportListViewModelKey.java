package issuereports;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class IssueReportListViewModelKey {
  public static final String KEY = app.quadero.IssueActionViewModel.class.getName();

  private IssueReportListViewModelKey() {}
}
