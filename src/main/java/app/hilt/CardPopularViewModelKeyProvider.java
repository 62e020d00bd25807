/*
 * Supplies CardPopularViewModel's class name as a string key, rejecting null through
 * checkNotNullFromProvides.
 */
package app.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardPopularViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(CardPopularViewModelClassName.getClassName());
    }
}
