package com.ixrito.app.ui.feature.preferences;

/**
 * Hilt_PreferenceFragment casts its fragment component to this type to inject PreferenceFragment.
 */
public interface PreferenceFragment_GeneratedInjector {
  void injectPreferenceFragment(PreferenceFragment preferenceFragment);
}
