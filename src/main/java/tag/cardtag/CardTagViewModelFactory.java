package tag.cardtag;

import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel;
import com.ixrito.app.util.Analytics;
import inject.ViewModelModule;

public final class CardTagViewModelFactory implements ViewModelModule {
    /**
     * Builds a new CardTagViewModel on every call, passing the four dependencies in constructor
     * order.
     */
    public static CardTagViewModel newInstance(AsyncInitializer asyncInitializer, ItemRepository itemRepository, Application application, Analytics analytics) {
        return new CardTagViewModel(asyncInitializer, itemRepository, application, analytics);
    }
}
