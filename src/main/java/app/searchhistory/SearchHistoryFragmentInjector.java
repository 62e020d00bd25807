package app.searchhistory;

import com.ixrito.app.ui.feature.searchhistory.SearchHistoryFragment;

/**
 * BaseHistoryFragment casts its fragment component to this type to inject SearchHistoryFragment.
 */
public interface SearchHistoryFragmentInjector {
  void injectSearchHistoryFragment(SearchHistoryFragment searchHistoryFragment);
}
