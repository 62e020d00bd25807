/*
 * Declares the injection method a component provides for HomePopularFragment.
 */
package app.hilt;

import com.ixrito.app.ui.feature.home.popular.HomePopularFragment;

public interface HomePopularFragmentInjector {
    void injectHomePopularFragment(HomePopularFragment object);
}
