/*
 * Supplies the string key HomeTabsViewModel is filed under: its class name as a literal, which a
 * rename would not update.
 */
package tabs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeTabsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.ixrito.common.tabsfragment.HomeTabsViewModel");
  }
}
