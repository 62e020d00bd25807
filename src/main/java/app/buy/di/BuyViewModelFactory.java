/*
 * Builds BuyViewModel instances for the dependency graph. Each get() pulls an Application and an
 * Analytics from the two providers and passes them to the static createViewModel. That method only
 * calls the constructor, so it can also be used directly by code that already holds both values.
 */
package app.buy.di;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.buy.BuyViewModel;
import com.ixrito.app.util.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuyViewModelFactory implements Factory<BuyViewModel> {
    private final Provider<Application> appProvider;

    private final Provider<Analytics> analyticsProvider;

    public BuyViewModelFactory(Provider<Application> appProvider, Provider<Analytics> analyticsProvider) {
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public BuyViewModel get() {
        return createViewModel(appProvider.get(), analyticsProvider.get());
    }

    public static BuyViewModel createViewModel(Application app, Analytics analytics) {
        return new BuyViewModel(app, analytics);
    }
}
