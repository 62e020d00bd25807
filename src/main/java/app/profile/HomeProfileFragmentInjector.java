/*
 * Component entry point that injects dependencies into a HomeProfileFragment.
 */
package app.profile;

import com.ixrito.app.ui.feature.home.profile.HomeProfileFragment;

public interface HomeProfileFragmentInjector {
  void inject(HomeProfileFragment homeProfileFragment);
}
