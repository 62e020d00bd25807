package app.tag;

import classname.ClassNameDecoder;

import di.ViewModelModule;

public final class TagHeaderViewModelLookupName implements ViewModelModule {

  /**
   * Returns the view model class name as transformed by ClassNameDecoder.
   */
  public static String getLookupName() {
    return ClassNameDecoder.decode(TagHeaderViewModelClassName.getName());
  }
}
