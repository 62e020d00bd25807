package app.filter;

/**
 * CardFilterBaseFragment casts its fragment component to this type to inject FilterFragment2.
 */
public interface CardFilterFragmentInjector {
  void injectCardFilterFragment(FilterFragment2 cardFilterFragment);
}
