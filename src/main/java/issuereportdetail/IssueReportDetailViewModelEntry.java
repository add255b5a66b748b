package issuereportdetail;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueReportDetailViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private IssueReportDetailViewModelEntry() {}
}
