package com.ixrito.app.ui.feature.bottomsheetdialog;

/**
 * Hilt_BottomSheetDialog casts its fragment component to this type to inject BottomSheetDialog.
 */
public interface BottomSheetDialog_GeneratedInjector {
  void injectBottomSheetDialog(BottomSheetDialog bottomSheetDialog);
}
