/*
 * Dagger factory that builds a fresh CardPopularViewModel from four dependencies. The constructor
 * only stores the providers. get() asks each provider for an instance at call time, in the order
 * the view model's constructor takes them, and passes them to the static create, which can also be
 * called with values already in hand.
 */
package app.hilt;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.popular.CardPopularViewModel;
import com.ixrito.app.util.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardPopularViewModelFactory implements Factory<CardPopularViewModel> {
    private final Provider<AsyncInitializer> asyncInitializerProvider;

    private final Provider<ItemRepository> itemRepositoryProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<Analytics> analyticsProvider;

    public CardPopularViewModelFactory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> itemRepositoryProvider, Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
        this.asyncInitializerProvider = asyncInitializerProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CardPopularViewModel get() {
        // Each get() returns a new view model; whether the dependencies are shared depends on how
        // each provider is scoped.
        return create(asyncInitializerProvider.get(), itemRepositoryProvider.get(), applicationProvider.get(), analyticsProvider.get());
    }

    public static CardPopularViewModel create(AsyncInitializer asyncInitializer, ItemRepository itemRepository, Application application, Analytics analytics) {
        return new CardPopularViewModel(asyncInitializer, itemRepository, application, analytics);
    }
}
