package tag.cardtag;

import inject.ViewModelModule;
import provision.ClassNameDecoder;

public final class CardTagViewModelMapKey implements ViewModelModule {
    public static String getKey() {
        // The map key is exactly the class name string above.
        return ClassNameDecoder.checkNotNull(CardTagViewModelClassName.getClassName());
    }
}
