package app.filter;

import com.ixrito.app.ui.feature.filter.FilterFragment;

/**
 * BaseFragment casts its fragment component to this type to inject FilterFragment.
 */
public interface FilterFragmentInjector {
  void injectFilterFragment(FilterFragment filterFragment);
}
