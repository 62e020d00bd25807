package app.tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class TagHeaderViewModelLookupName implements Factory<String> {
  @Override
  public String get() {
    return getLookupName();
  }


  /**
   * Returns the view model class name as transformed by Preconditions.
   */
  public static String getLookupName() {
    return Preconditions.checkNotNullFromProvides(TagHeaderViewModelClassName.getName());
  }
}
