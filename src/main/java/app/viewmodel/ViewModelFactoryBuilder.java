/*
 * Builds a ViewModelComponent: each with-method returns the builder so calls can be chained, and
 * build returns the component.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

public interface ViewModelFactoryBuilder {
    ViewModelFactoryBuilder withSavedStateHandle(SavedStateHandle handle);

    ViewModelFactoryBuilder withDependency(ViewModelLifecycle dependency);

    ViewModelComponent build();
}
