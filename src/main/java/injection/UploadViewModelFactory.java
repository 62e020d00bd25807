/*
 * Dagger factory that builds an UploadViewModel from four providers. Each get() asks the providers
 * for the user util, upload repository, application and analytics values, in that order. It then
 * passes them to the static createUploadViewModel, which can also be called directly with
 * instances already in hand.
 */
package injection;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.upload.UploadViewModel;
import com.ixrito.app.util.Analytics;

import app.billing.UserUtil;

import dagger.internal.Factory;
import javax.inject.Provider;
import upload.UserUploadRepository;

public final class UploadViewModelFactory implements Factory<UploadViewModel> {
  private final Provider<UserUtil> entitlementStoreProvider;

  private final Provider<UserUploadRepository> uploadRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Analytics> analyticsProvider;

  public UploadViewModelFactory(Provider<UserUtil> entitlementStoreProvider, Provider<UserUploadRepository> uploadRepositoryProvider, Provider<Application> applicationProvider, Provider<Analytics> analyticsProvider) {
    this.entitlementStoreProvider = entitlementStoreProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UploadViewModel get() {
    // Each call constructs a new view model; whether its dependencies are shared depends on the
    // providers' scopes.
    return createUploadViewModel(entitlementStoreProvider.get(), uploadRepositoryProvider.get(), applicationProvider.get(), analyticsProvider.get());
  }

  public static UploadViewModel createUploadViewModel(UserUtil entitlementStore,
      UserUploadRepository uploadRepository, Application application, Analytics analytics) {
    return new UploadViewModel(entitlementStore, uploadRepository, application, analytics);
  }
}
