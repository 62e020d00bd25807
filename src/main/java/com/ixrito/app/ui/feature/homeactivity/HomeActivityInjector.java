package com.ixrito.app.ui.feature.homeactivity;

/**
 * Hilt_HomeActivity casts its activity component to this type to inject itself.
 */
public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
