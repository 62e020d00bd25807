package injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadViewModelClassNameProvider implements Factory<String> {
  @Override
  public String get() {
    return getDecodedClassName();
  }

  /**
   * The result comes from checkNotNullFromProvides applied to that literal name.
   */
  public static String getDecodedClassName() {
    return Preconditions.checkNotNullFromProvides(UploadViewModelClassName.getClassName());
  }
}
