package confirmation;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class ConfirmationViewModelEntryKey {
  public static final String KEY = confirmation.ConfirmationViewModel.class.getName();

  private ConfirmationViewModelEntryKey() {}
}
