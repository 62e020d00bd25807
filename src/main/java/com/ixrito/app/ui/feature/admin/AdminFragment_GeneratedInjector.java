package com.ixrito.app.ui.feature.admin;

/**
 * Hilt_AdminFragment casts its fragment component to this type to inject AdminFragment.
 */
public interface AdminFragment_GeneratedInjector {
  void injectAdminFragment(AdminFragment adminFragment);
}
