/*
 * Provides BuyViewModel's class name as a String binding. getViewModelKey reads the constant and
 * passes it through Dagger's non-null check for provided values.
 */
package app.buy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(BuyViewModelClassName.getViewModelClassName());
    }
}
