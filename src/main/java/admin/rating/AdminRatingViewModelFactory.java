package admin.rating;

import app.rating.RatingRemoteSource;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;

public final class AdminRatingViewModelFactory implements  Factory {
    /**
     * Builds a new AdminRatingViewModel on every call, passing the dependencies in constructor
     * order.
     */
    public static AdminRatingViewModel newInstance(RatingRemoteSource ratingRemoteSource, Application application, Analytics analytics) {
        return new AdminRatingViewModel(ratingRemoteSource, application, analytics);
    }
}
