package serviceauth;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ServiceAuthenticationViewModelKey {
  public static final String KEY = com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel.class.getName();

  private ServiceAuthenticationViewModelKey() {}
}
