/*
 * Contract for a component that injects a DetailFragment's dependencies.
 */
package app.ui.detail;

import com.ixrito.app.ui.feature.detail.DetailFragment;

public interface DetailFragmentInjector {
    void injectFragment(DetailFragment fragment);
}
