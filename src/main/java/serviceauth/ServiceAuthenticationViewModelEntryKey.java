package serviceauth;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ServiceAuthenticationViewModelEntryKey {
  public static final String KEY = com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel.class.getName();

  private ServiceAuthenticationViewModelEntryKey() {}
}
