package app.di;

import app.consent.ConsentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<ConsentManager> {
  private final AppModule2 module;

  public PreferencesFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ConsentManager get() {
    return provide(module);
  }

  /**
   * ConsentManager needs no inputs; provideUmpUtil's result goes through checkNotNullFromProvides.
   */
  public static ConsentManager provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUmpUtil());
  }
}
