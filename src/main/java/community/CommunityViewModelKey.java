package community;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class CommunityViewModelKey {
  public static final String KEY = community.CommunityViewModel.class.getName();

  private CommunityViewModelKey() {}
}
