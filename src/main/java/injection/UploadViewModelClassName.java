/*
 * Supplies the fully qualified UploadViewModel class name as a constant string.
 */
package injection;

public final class UploadViewModelClassName {
  public static String getClassName() {
    return "com.ixrito.app.ui.feature.upload.UploadViewModel";
  }
}
