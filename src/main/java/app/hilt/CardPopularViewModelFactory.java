package app.hilt;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.home.popular.CardPopularViewModel;
import com.ixrito.app.util.Analytics;

import qh.a_2;

public final class CardPopularViewModelFactory implements a_2 {
    /**
     * Returns a new CardPopularViewModel on every call. Nothing is cached, so each caller gets its
     * own instance.
     */
    public static CardPopularViewModel create(AsyncInitializer asyncInitializer, ItemRepository itemRepository, Application application, Analytics analytics) {
        return new CardPopularViewModel(asyncInitializer, itemRepository, application, analytics);
    }
}
