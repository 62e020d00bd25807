/*
 * Member injector that stores the supplied UploadDialogController into the fragment's uploadUtil
 * field.
 */
package injection;

import com.ixrito.app.ui.feature.upload.UploadFragment;

import upload.dialog.UploadDialogController;

public final class UploadFragmentMembers {
  public static void injectPresenter(UploadFragment instance, UploadDialogController presenter) {
    instance.uploadUtil = presenter;
  }
}
