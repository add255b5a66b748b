package community;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class CommunityViewModelEntryKey {
  public static final String KEY = community.CommunityViewModel.class.getName();

  private CommunityViewModelEntryKey() {}
}
