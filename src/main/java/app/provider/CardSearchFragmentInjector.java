package app.provider;

import com.ixrito.app.ui.feature.search.cardsearch.CardSearchFragment;

/**
 * CardListFragment casts its fragment component to this type to inject CardSearchFragment.
 */
public interface CardSearchFragmentInjector {
  void injectCardSearchFragment(CardSearchFragment cardSearchFragment);
}
