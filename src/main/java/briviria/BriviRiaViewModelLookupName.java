package briviria;

import classname.ClassNameDecoder;

import di.ViewModelModule;

public final class BriviRiaViewModelLookupName implements ViewModelModule {

  /**
   * Returns the view model class name as transformed by ClassNameDecoder.
   */
  public static String getLookupName() {
    return ClassNameDecoder.decode(BriviRiaViewModelClassName.getName());
  }
}
