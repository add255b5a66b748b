package issuereports;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class IssueFilterViewModelKey {
  public static final String KEY = app.issuefilter.ui.IssueFilterViewModel.class.getName();

  private IssueFilterViewModelKey() {}
}
