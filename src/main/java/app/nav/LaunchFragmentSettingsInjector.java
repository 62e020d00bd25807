/*
 * Injects a MainInitializer by assigning LaunchFragment's mainInitializer field directly.
 */
package app.nav;

import app.launch.MainInitializer;
import com.ixrito.app.ui.feature.launch.LaunchFragment;

public final class LaunchFragmentSettingsInjector {
  public static void injectSettings(LaunchFragment launchFragment, MainInitializer settings) {
    launchFragment.mainInitializer = settings;
  }
}
