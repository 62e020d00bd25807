/*
 * Supplies the ConsentManager binding with no dependencies. The factory holds only the module, and
 * each get() asks it again through the static provideConsentManager.
 */
package di;

import app.di.AppModule2;
import app.consent.ConsentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideConsentManagerFactory implements Factory<ConsentManager> {
  private final AppModule2 module;

  public AppModule2_ProvideConsentManagerFactory(AppModule2 module) {
    this.module = module;
  }

  /**
   * Caches nothing; each call returns whatever the module returns that time.
   */
  @Override
  public ConsentManager get() {
    return provideConsentManager(module);
  }

  /**
   * ConsentManager needs no inputs; provideUmpUtil's result goes through checkNotNullFromProvides.
   */
  public static ConsentManager provideConsentManager(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUmpUtil());
  }
}
