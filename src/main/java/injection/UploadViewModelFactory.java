package injection;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.upload.UploadViewModel;
import com.ixrito.app.util.Analytics;

import billing.EntitlementStore;

import qh.a_2;

import upload.UserUploadRepository;

public final class UploadViewModelFactory implements a_2 {
  /**
   * Builds a new UploadViewModel on every call, passing the arguments in constructor order.
   */
  public static UploadViewModel createUploadViewModel(EntitlementStore entitlementStore,
      UserUploadRepository uploadRepository, Application application, Analytics analytics) {
    return new UploadViewModel(entitlementStore, uploadRepository, application, analytics);
  }
}
