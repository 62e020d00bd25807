/*
 * Supplies the fully qualified TagHeaderViewModel class name as a constant string.
 */
package app.tag;

public final class TagHeaderViewModelClassName {

  public static String getName() {
    return "com.ixrito.app.ui.feature.tag.TagHeaderViewModel";
  }
}
