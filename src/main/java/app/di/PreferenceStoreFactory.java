package app.di;

import ads.AdMediation;
import app.consent.ConsentManager;
import com.ixrito.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PreferenceStoreFactory implements Factory<AdMediation> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  public PreferenceStoreFactory(AppModule2 module, Provider<Application> applicationProvider, Provider<ConsentManager> consentManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  @Override
  public AdMediation get() {
    return provide(module, applicationProvider.get(), consentManagerProvider.get());
  }

  /**
   * Returns the AdMediation from provideAdMediator, passed through checkNotNullFromProvides.
   */
  public static AdMediation provide(AppModule2 instance,
        Application application, ConsentManager consentManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdMediator(application, consentManager));
  }
}
