package upload;

/**
 * Map key that marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class UploadViewModelEntryKey {
  public static final String KEY = app.files.UploadViewModel.class.getName();

  private UploadViewModelEntryKey() {}
}
