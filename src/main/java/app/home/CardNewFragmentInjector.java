package app.home;

/**
 * BaseFragment casts its fragment component to this type to inject CardNewFragment.
 */
public interface CardNewFragmentInjector {
  void injectCardNewFragment(CardNewFragment cardNewFragment);
}
