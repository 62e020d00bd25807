package app.profile;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel;
import com.ixrito.app.util.Analytics;

import app.billing.UserUtil;

import di.ViewModelModule;

import user.UserRepository;

public final class HomeProfileViewModelFactory implements ViewModelModule {
	/**
	 * Builds a new HomeProfileViewModel on every call; the arguments must stay in constructor
	 * order.
	 */
	public static HomeProfileViewModel create(UserRepository userRepository,
			UserUtil userUtil,
			Application application,
			Analytics analytics) {
		return new HomeProfileViewModel(userRepository, userUtil, application, analytics);
	}
}
