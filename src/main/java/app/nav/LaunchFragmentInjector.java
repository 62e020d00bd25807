/*
 * Declares the injection call that injectOnce makes on LaunchFragment.
 */
package app.nav;

import com.ixrito.app.ui.feature.launch.LaunchFragment;

public interface LaunchFragmentInjector {
  void injectFragment(LaunchFragment fragment);
}
