package cards;

import com.ixrito.app.ui.feature.admin.review.CardAdminReviewFragment;

/**
 * BaseCardFragment casts its fragment component to this type to inject CardAdminReviewFragment.
 */
public interface CardAdminReviewFragmentInjector {
  void injectCardAdminReviewFragment(CardAdminReviewFragment cardAdminReviewFragment);
}
