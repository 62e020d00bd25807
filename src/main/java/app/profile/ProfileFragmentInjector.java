/*
 * Injects dependencies into a ProfileFragment; HiltFragment calls it on first attach.
 */
package app.profile;

public interface ProfileFragmentInjector {
  void inject(ProfileFragment profileFragment);
}
