package app.ui.uploads;

/**
 * BaseVmFragment casts its fragment component to this type to inject CardUploadsFragment.
 */
public interface CardUploadsFragmentInjector {
  void injectCardUploadsFragment(CardUploadsFragment cardUploadsFragment);
}
