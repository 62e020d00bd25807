package app.buy.di;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.buy.BuyViewModel;
import com.ixrito.app.util.Analytics;

import qh.a_2;

public final class BuyViewModelFactory implements a_2 {
    /**
     * Builds a new BuyViewModel on every call; nothing is cached here.
     */
    public static BuyViewModel createViewModel(Application app, Analytics analytics) {
        return new BuyViewModel(app, analytics);
    }
}
