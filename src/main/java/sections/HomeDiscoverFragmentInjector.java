package sections;

import com.ixrito.app.ui.feature.home.discover.HomeDiscoverFragment;

/**
 * SectionFragment casts its fragment component to this type to inject HomeDiscoverFragment.
 */
public interface HomeDiscoverFragmentInjector {
  void injectHomeDiscoverFragment(HomeDiscoverFragment homeDiscoverFragment);
}
