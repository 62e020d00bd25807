package com.ixrito.app;

/**
 * Hilt_Application casts the singleton component to this type to inject the Application.
 */
public interface ApplicationInjector {
  void injectApplication(Application application);
}
