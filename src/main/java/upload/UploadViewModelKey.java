package upload;

/**
 * Map key of the view model's provider, as Hilt generates it: the view model's class name.
 */
public final class UploadViewModelKey {
  public static final String KEY = app.files.UploadViewModel.class.getName();

  private UploadViewModelKey() {}
}
