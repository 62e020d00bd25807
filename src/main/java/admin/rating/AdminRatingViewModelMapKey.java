package admin.rating;

import inject.ViewModelModule;
import provision.ClassNameDecoder;

public final class AdminRatingViewModelMapKey implements ViewModelModule {
    public static String getKey() {
        // The map key is exactly the class name string above.
        return ClassNameDecoder.checkNotNull(AdminRatingViewModelClassName.getClassName());
    }
}
