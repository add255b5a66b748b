package targeting;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TargetingViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.targeting.TargetingViewModel.class.getName();

  private TargetingViewModelEntryKey() {}
}
