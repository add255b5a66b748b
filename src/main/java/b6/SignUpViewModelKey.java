package b6;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SignUpViewModelKey {
  public static final String KEY = b6.SignUpViewModel.class.getName();
  private SignUpViewModelKey() {}
}
