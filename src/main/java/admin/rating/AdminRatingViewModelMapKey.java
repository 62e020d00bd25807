/*
 * Provides the AdminRatingViewModel class name as a String key; checkNotNullFromProvides rejects a
 * null value before it is returned.
 */
package admin.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminRatingViewModelMapKey implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(AdminRatingViewModelClassName.getClassName());
    }
}
