package upload;

/**
 * Marks the view model as a Hilt view model, as Hilt generates it.
 */
public final class UploadViewModelEntry {
  public static boolean provide() {
    return true;
  }

  private UploadViewModelEntry() {}
}
