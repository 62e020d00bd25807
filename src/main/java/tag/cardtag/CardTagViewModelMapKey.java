/*
 * Provides the CardTagViewModel class name as a String key; checkNotNullFromProvides rejects a
 * null value before it is returned.
 */
package tag.cardtag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardTagViewModelMapKey implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(CardTagViewModelClassName.getClassName());
    }
}
