/*
 * Declares the hook through which the generated component injects an AdminRatingFragment.
 */
package admin.rating;

import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment;

public interface AdminRatingFragmentInjector {
    void inject(AdminRatingFragment adminRatingFragment);
}
