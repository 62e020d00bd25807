/*
 * Supplies the fully qualified BriviRiaViewModel class name as a constant string.
 */
package briviria;

public final class BriviRiaViewModelClassName {

  public static String getName() {
    return "com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel";
  }
}
