package issuereports;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class IssueFilterViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private IssueFilterViewModelEntry() {}
}
