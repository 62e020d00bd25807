/*
 * Builds AdminRatingViewModel instances for Dagger by pulling the remote rating source,
 * application and analytics from their providers each time one is requested.
 */
package admin.rating;

import app.rating.RatingRemoteSource;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdminRatingViewModelFactory implements  Factory<AdminRatingViewModel> {
    private final Provider<RatingRemoteSource> ratingRemoteSourceProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<Analytics> analyticsProvider;

    public AdminRatingViewModelFactory(Provider<RatingRemoteSource> ratingRemoteSourceProvider, Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
        this.ratingRemoteSourceProvider = ratingRemoteSourceProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Asks every provider again on each call, so each call constructs a new view model; whether
     * the dependencies are shared depends on their providers.
     */
    @Override
    public AdminRatingViewModel get() {
        return newInstance(ratingRemoteSourceProvider.get(), applicationProvider.get(), analyticsProvider.get());
    }

    /**
     * Static entry point for callers that already hold the dependencies; arguments are passed by
     * position, so their order must match the view model constructor.
     */
    public static AdminRatingViewModel newInstance(RatingRemoteSource ratingRemoteSource, Application application, Analytics analytics) {
        return new AdminRatingViewModel(ratingRemoteSource, application, analytics);
    }
}
