package app.ui.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the class name of the ViewModel.
 */
public final class DetailViewModelNameProvider implements Factory<String> {
    @Override
    public String get() {
        return providedClassName();
    }

    public static String providedClassName() {
        // Returns the fully qualified ViewModel name after passing it through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(DetailViewModelClassName.className());
    }
}
