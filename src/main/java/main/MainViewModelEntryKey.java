package main;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MainViewModelEntryKey {
  public static final String KEY = ui.account.AccountViewModel.class.getName();

  private MainViewModelEntryKey() {}
}
