package targeting;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class TargetingOptionsViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.targeting.TargetingOptionsViewModel.class.getName();

  private TargetingOptionsViewModelEntryKey() {}
}
