package cardlist;

import com.ixrito.app.ui.feature.admin.trending.CardAdminTrendingFragment;

/**
 * BaseCardFragment casts its fragment component to this type to inject CardAdminTrendingFragment.
 */
public interface CardAdminTrendingFragmentInjector {
  void injectCardAdminTrendingFragment(CardAdminTrendingFragment cardAdminTrendingFragment);
}
