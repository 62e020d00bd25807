/*
 * Builds a DetailViewModel from eleven Providers. get() pulls one instance from each provider on
 * every call and hands them to the static create(), which calls the constructor directly. Callers
 * that already hold the dependencies can call create() and skip the providers. The argument order
 * in get(), create() and the constructor call must stay aligned.
 */
package app.ui.detail;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.app.util.Analytics;

import app.repository.UserActionRepository;
import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import app.dialog2.DialogStack;
import app.billing.UploadBodyFactory;
import ads.AdMediation;
import comment.source.CommentRepository;
import media.cache.CacheFactoryProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the detail ViewModel and may be referenced through the Factory interface type.
 */
public final class DetailViewModelFactory implements Factory<DetailViewModel> {
    /**
     * Each field holds a Provider rather than an instance, so a dependency is only obtained when a
     * ViewModel is built. Whether get() returns a new object or a shared one depends on that
     * provider's binding.
     */
    private final Provider<AdMediation> adMediationProvider;

    private final Provider<UserActionRepository> userActionRepositoryProvider;

    private final Provider<CommentRepository> commentRepositoryProvider;

    private final Provider<ItemRepository> itemRepositoryProvider;

    private final Provider<AsyncInitializer> asyncInitializerProvider;

    private final Provider<CacheFactoryProvider> cacheFactoryProviderProvider;

    private final Provider<DialogStack> dialogStackProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<UploadBodyFactory> uploadBodyFactoryProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * Stores the providers without calling any of them, so building the factory creates no
     * dependency.
     */
    public DetailViewModelFactory(Provider<AdMediation> adMediationProvider, Provider<UserActionRepository> userActionRepositoryProvider, Provider<CommentRepository> commentRepositoryProvider, Provider<ItemRepository> itemRepositoryProvider, Provider<AsyncInitializer> asyncInitializerProvider, Provider<CacheFactoryProvider> cacheFactoryProviderProvider, Provider<DialogStack> dialogStackProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<UploadBodyFactory> uploadBodyFactoryProvider, Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
        this.adMediationProvider = adMediationProvider;
        this.userActionRepositoryProvider = userActionRepositoryProvider;
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.asyncInitializerProvider = asyncInitializerProvider;
        this.cacheFactoryProviderProvider = cacheFactoryProviderProvider;
        this.dialogStackProvider = dialogStackProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.uploadBodyFactoryProvider = uploadBodyFactoryProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DetailViewModel get() {
        // Calls get() once on every provider, in constructor order, so each ViewModel triggers
        // eleven provider lookups.
        return create(adMediationProvider.get(), userActionRepositoryProvider.get(), commentRepositoryProvider.get(), itemRepositoryProvider.get(), asyncInitializerProvider.get(), cacheFactoryProviderProvider.get(), dialogStackProvider.get(), coroutineScopeProvider.get(), uploadBodyFactoryProvider.get(), applicationProvider.get(), analyticsProvider.get());
    }

    /**
     * Each parameter is named after its type; inside this method those names refer to the passed
     * values.
     */
    public static DetailViewModel create(
        AdMediation AdMediation,
        UserActionRepository UserActionRepository,
        CommentRepository CommentRepository,
        ItemRepository ItemRepository,
        AsyncInitializer AsyncInitializer,
        CacheFactoryProvider CacheFactoryProvider,
        DialogStack DialogStack,
        CoroutineScope coroutineScope,
        UploadBodyFactory UploadBodyFactory,
        Application Application,
        Analytics Analytics
    ) {
        // Passes the arguments in the DetailViewModel constructor's order and does no null checks.
        return new DetailViewModel(AdMediation, UserActionRepository, CommentRepository, ItemRepository, AsyncInitializer, CacheFactoryProvider, DialogStack, coroutineScope, UploadBodyFactory, Application, Analytics);
    }
}
