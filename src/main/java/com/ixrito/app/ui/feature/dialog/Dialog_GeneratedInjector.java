package com.ixrito.app.ui.feature.dialog;

/**
 * Hilt_Dialog casts its fragment component to this type to inject Dialog.
 */
public interface Dialog_GeneratedInjector {
  void injectDialog(Dialog dialog);
}
