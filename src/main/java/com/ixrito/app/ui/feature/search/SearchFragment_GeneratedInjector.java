package com.ixrito.app.ui.feature.search;

/**
 * Hilt_SearchFragment casts its fragment component to this type to inject SearchFragment.
 */
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
