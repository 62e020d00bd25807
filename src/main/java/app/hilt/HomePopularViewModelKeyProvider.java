/*
 * Supplies HomePopularViewModel's class name as a string key, rejecting null through
 * checkNotNullFromProvides.
 */
package app.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePopularViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(HomePopularViewModelClassName.getClassName());
    }
}
