package app.profile;

import dagger.internal.Preconditions;

import di.ViewModelModule;

public final class HomeProfileViewModelKeyProvider implements ViewModelModule {
	public static String getKey() {
		// The key is the ViewModel's class name; a null value throws here.
		return Preconditions.checkNotNullFromProvides(HomeProfileViewModelClassName.getClassName());
	}
}
