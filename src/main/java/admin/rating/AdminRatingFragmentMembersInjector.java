package admin.rating;

import app.state.StateDao;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment;

public final class AdminRatingFragmentMembersInjector {
    /**
     * Stores the given StateDao in the fragment's helper field, without a null check.
     */
    public static void injectNavigator(AdminRatingFragment adminRatingFragment, StateDao stateDao) {
        adminRatingFragment.helper = stateDao;
    }
}
