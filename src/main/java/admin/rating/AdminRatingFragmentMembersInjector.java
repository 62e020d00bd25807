package admin.rating;

import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment;

public final class AdminRatingFragmentMembersInjector {
    /**
     * Stores the given StateDAO in the fragment's helper field, without a null check.
     */
    public static void injectNavigator(AdminRatingFragment adminRatingFragment, StateDAO stateDao) {
        adminRatingFragment.helper = stateDao;
    }
}
