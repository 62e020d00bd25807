package app.publicuser;

/**
 * CardBaseFragment casts its fragment component to this type to inject CardPublicUserContentFragment.
 */
public interface CardPublicUserContentFragmentInjector {
  void injectCardPublicUserContentFragment(CardPublicUserContentFragment cardPublicUserContentFragment);
}
