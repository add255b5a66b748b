package issuereportdetail;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueReportDetailViewModelEntryKey {
  public static final String KEY = app.quadero.FormsWorkflowViewModel.class.getName();

  private IssueReportDetailViewModelEntryKey() {}
}
