/*
 * Provides the profile view model's class name as a non-null string key; a null name throws.
 */
package app.profile;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class HomeProfileViewModelKeyProvider implements Factory<String> {
	@Override
	public String get() {
		return getKey();
	}

	public static String getKey() {
		return Preconditions.checkNotNullFromProvides(HomeProfileViewModelClassName.getClassName());
	}
}
