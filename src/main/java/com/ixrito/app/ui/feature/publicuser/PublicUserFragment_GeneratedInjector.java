package com.ixrito.app.ui.feature.publicuser;

/**
 * Hilt_PublicUserFragment casts its fragment component to this type to inject PublicUserFragment.
 */
public interface PublicUserFragment_GeneratedInjector {
  void injectPublicUserFragment(PublicUserFragment publicUserFragment);
}
