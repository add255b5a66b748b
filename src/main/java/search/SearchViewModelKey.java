package search;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class SearchViewModelKey {
  public static final String KEY = app.search.state.SearchViewModel.class.getName();

  private SearchViewModelKey() {}
}
