package navigation;

import com.ixrito.app.ui.feature.home.HomeFragment;

/**
 * NavigationBaseFragment casts its fragment component to this type to inject HomeFragment.
 */
public interface HomeFragmentInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
