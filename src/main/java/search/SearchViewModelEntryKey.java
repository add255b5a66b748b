package search;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class SearchViewModelEntryKey {
  public static final String KEY = app.search.state.SearchViewModel.class.getName();

  private SearchViewModelEntryKey() {}
}
