package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import xf.c_2;

import yf.d_2;

public interface ViewModelFactoryBuilder {
    /**
     * Each with-method returns a builder, so calls can chain before build().
     */
    ViewModelFactoryBuilder withSavedStateHandle(SavedStateHandle handle);

    ViewModelFactoryBuilder withDependency(c_2 dependency);

    d_2 build();
}
