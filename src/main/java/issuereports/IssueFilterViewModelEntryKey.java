package issuereports;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueFilterViewModelEntryKey {
  public static final String KEY = app.issuefilter.ui.IssueFilterViewModel.class.getName();

  private IssueFilterViewModelEntryKey() {}
}
