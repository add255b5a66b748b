package issuereportdetail;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class IssueReportDetailViewModelKey {
  public static final String KEY = app.quadero.FormsWorkflowViewModel.class.getName();

  private IssueReportDetailViewModelKey() {}
}
