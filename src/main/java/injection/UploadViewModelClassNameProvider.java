package injection;

import gg.b_2;

import qh.a_2;

public final class UploadViewModelClassNameProvider implements a_2 {
  /**
   * The result comes from b_2.d applied to that literal name.
   */
  public static String getDecodedClassName() {
    return b_2.d(UploadViewModelClassName.getClassName());
  }
}
