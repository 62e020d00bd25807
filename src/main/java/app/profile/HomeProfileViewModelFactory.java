/*
 * Creates HomeProfileViewModel instances for dependency injection from four providers held in
 * fields. get resolves every provider at call time and passes the values to the static create,
 * which can also be called directly with ready-made dependencies.
 */
package app.profile;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel;
import com.ixrito.app.util.Analytics;

import app.billing.UserUtil;

import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserRepository;

public final class HomeProfileViewModelFactory implements Factory<HomeProfileViewModel> {
	private final Provider<UserRepository> userRepositoryProvider;

	private final Provider<UserUtil> userUtilProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<Analytics> analyticsProvider;

	public HomeProfileViewModelFactory(Provider<UserRepository> userRepositoryProvider, Provider<UserUtil> userUtilProvider, Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
		this.userRepositoryProvider = userRepositoryProvider;
		this.userUtilProvider = userUtilProvider;
		this.applicationProvider = applicationProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public HomeProfileViewModel get() {
		// Each call asks the providers again, so unscoped dependencies may be new objects, and
		// every call returns a new view model.
		return create(userRepositoryProvider.get(), userUtilProvider.get(), applicationProvider.get(), analyticsProvider.get());
	}

	public static HomeProfileViewModel create(UserRepository userRepository,
			UserUtil userUtil,
			Application application,
			Analytics analytics) {
		return new HomeProfileViewModel(userRepository, userUtil, application, analytics);
	}
}
