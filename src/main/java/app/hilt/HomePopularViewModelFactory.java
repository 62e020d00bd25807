package app.hilt;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.popular.HomePopularViewModel;
import com.ixrito.app.util.Analytics;

import qh.a_2;

public final class HomePopularViewModelFactory implements a_2 {
    /**
     * Returns a new HomePopularViewModel on every call, with nothing cached.
     */
    public static HomePopularViewModel create(Application application, Analytics analytics) {
        return new HomePopularViewModel(application, analytics);
    }
}
