/*
 * Dagger factory that builds a new HomePopularViewModel from an Application and Analytics. get()
 * pulls one instance from each provider per call, and the static create builds a view model from
 * values already in hand.
 */
package app.hilt;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.popular.HomePopularViewModel;
import com.ixrito.app.util.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePopularViewModelFactory implements Factory<HomePopularViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<Analytics> analyticsProvider;

    public HomePopularViewModelFactory(Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public HomePopularViewModel get() {
        // Providers are read on every call, so their scoping decides whether instances are shared.
        return create(applicationProvider.get(), analyticsProvider.get());
    }

    public static HomePopularViewModel create(Application application, Analytics analytics) {
        return new HomePopularViewModel(application, analytics);
    }
}
