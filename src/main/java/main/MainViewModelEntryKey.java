package main;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class MainViewModelEntryKey {
  public static final String KEY = main.MainViewModel.class.getName();

  private MainViewModelEntryKey() {}
}
