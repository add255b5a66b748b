package b6;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SignUpViewModelEntryKey {
  public static final String KEY = b6.SignUpViewModel.class.getName();
  private SignUpViewModelEntryKey() {}
}
