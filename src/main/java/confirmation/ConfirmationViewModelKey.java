package confirmation;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class ConfirmationViewModelKey {
  public static final String KEY = confirmation.ConfirmationViewModel.class.getName();

  private ConfirmationViewModelKey() {}
}
