package main;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class MainViewModelKey {
  public static final String KEY = ui.account.AccountViewModel.class.getName();

  private MainViewModelKey() {}
}
