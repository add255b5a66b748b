package targeting;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class TargetingViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.targeting.TargetingViewModel.class.getName();

  private TargetingViewModelKey() {}
}
