package bookmarks;

/**
 * Hilt_CardBookmarksFragment casts its fragment component to this type to inject
 * CardBookmarksFragment.
 */
public interface CardBookmarksFragmentInjector {
  void injectCardBookmarksFragment(CardBookmarksFragment cardBookmarksFragment);
}
