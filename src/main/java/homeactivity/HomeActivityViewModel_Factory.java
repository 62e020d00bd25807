/*
 * Dagger Factory for HomeActivityViewModel: six providers are stored when it is built, and get()
 * resolves them in declaration order and passes the values to newInstance, which calls the view
 * model's constructor in the same order. The DialogRepository here is the one imported from
 * dialog2, a different type from the dialog3.DialogRepository that
 * DatabaseModule_ProvideLocalStateDaoFactory supplies, so one binding cannot stand in for the
 * other.
 */
package homeactivity;

import ads.AdMediation;
import androidx.lifecycle.SavedStateHandle;
import app.billing.CandyUpdateManager;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import dialog2.DialogRepository;
import javax.inject.Provider;

public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  private final Provider<AdMediation> mediationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CandyUpdateManager> appUpdateManagerProvider;

  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Resolved last in get(), after Analytics.
   */
  private final Provider<DialogRepository> dialogRepositoryProvider;

  public HomeActivityViewModel_Factory(Provider<AdMediation> mediationProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<CandyUpdateManager> appUpdateManagerProvider, Provider<Application> contextProvider, Provider<Analytics> analyticsProvider, Provider<DialogRepository> dialogRepositoryProvider) {
    this.mediationProvider = mediationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.dialogRepositoryProvider = dialogRepositoryProvider;
  }

  @Override
  public HomeActivityViewModel get() {
    // Values are fetched left to right with one call per provider, so a provider that throws
    // aborts the build before any view model exists.
    return newInstance(mediationProvider.get(), savedStateHandleProvider.get(), appUpdateManagerProvider.get(), contextProvider.get(), analyticsProvider.get(), dialogRepositoryProvider.get());
  }

  /**
   * Builds a new HomeActivityViewModel on every call, passing the arguments in constructor order.
   */
  public static HomeActivityViewModel newInstance(AdMediation mediation, SavedStateHandle savedStateHandle, CandyUpdateManager appUpdateManager, Application context, Analytics analytics, DialogRepository dialogRepository) {
    return new HomeActivityViewModel(mediation, savedStateHandle, appUpdateManager, context, analytics, dialogRepository);
  }
}
