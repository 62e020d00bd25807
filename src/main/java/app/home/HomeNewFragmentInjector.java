package app.home;

import com.ixrito.app.ui.feature.home.homenew.HomeNewFragment;

/**
 * HomeTabFragment casts its fragment component to this type to inject HomeNewFragment.
 */
public interface HomeNewFragmentInjector {
  void injectHomeNewFragment(HomeNewFragment homeNewFragment);
}
