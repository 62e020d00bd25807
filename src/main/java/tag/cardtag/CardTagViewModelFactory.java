/*
 * Builds CardTagViewModel instances for Dagger from four providers (async initializer, item
 * repository, application and analytics), all resolved again on every request.
 */
package tag.cardtag;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardTagViewModelFactory implements Factory<CardTagViewModel> {
    private final Provider<AsyncInitializer> asyncInitializerProvider;

    private final Provider<ItemRepository> itemRepositoryProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * The providers are stored without being called, so no dependency is created until get runs.
     */
    public CardTagViewModelFactory(Provider<AsyncInitializer> asyncInitializerProvider, Provider<ItemRepository> itemRepositoryProvider, Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
        this.asyncInitializerProvider = asyncInitializerProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call asks all four providers again and constructs a new view model, so this factory
     * caches nothing itself.
     */
    @Override
    public CardTagViewModel get() {
        return newInstance(asyncInitializerProvider.get(), itemRepositoryProvider.get(), applicationProvider.get(), analyticsProvider.get());
    }

    /**
     * Static entry point for callers that hold the dependencies directly; arguments are passed by
     * position, so their order must match the CardTagViewModel constructor.
     */
    public static CardTagViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository itemRepository, Application application, Analytics analytics) {
        return new CardTagViewModel(asyncInitializer, itemRepository, application, analytics);
    }
}
