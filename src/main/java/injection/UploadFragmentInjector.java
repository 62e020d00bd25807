/*
 * Entry point the generated component uses to inject an UploadFragment.
 */
package injection;

import com.ixrito.app.ui.feature.upload.UploadFragment;

public interface UploadFragmentInjector {
  @SuppressWarnings("unchecked")
  void injectUploadFragment(UploadFragment uploadFragment);
}
