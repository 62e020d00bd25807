/*
 * Builds the AdMediation binding on demand. get() resolves the application and ConsentManager
 * providers, then passes them with the module to the static provideAdManager, which calls the
 * module and rejects a null result with NullPointerException.
 */
package di;

import app.di.AppModule2;
import ads.AdMediation;
import app.consent.ConsentManager;
import com.ixrito.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideAdManagerFactory implements Factory<AdMediation> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  public AppModule2_ProvideAdManagerFactory(AppModule2 module, Provider<Application> applicationProvider, Provider<ConsentManager> consentManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  /**
   * Each call resolves both providers and asks the module again. This factory caches nothing, so
   * any sharing of one AdMediation comes from whatever wraps it.
   */
  @Override
  public AdMediation get() {
    return provideAdManager(module, applicationProvider.get(), consentManagerProvider.get());
  }

  /**
   * Returns the AdMediation from provideAdMediator, passed through checkNotNullFromProvides.
   */
  public static AdMediation provideAdManager(AppModule2 instance,
        Application application, ConsentManager consentManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdMediator(application, consentManager));
  }
}
