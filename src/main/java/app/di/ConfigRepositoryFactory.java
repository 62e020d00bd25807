package app.di;

import app.launch.MainInitializer;
import com.ixrito.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ConfigRepositoryFactory implements Factory<MainInitializer> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ConfigRepositoryFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainInitializer get() {
    return provide(module, applicationProvider.get());
  }

  /**
   * Returns the module's MainInitializer for the application, passed through checkNotNullFromProvides.
   */
  public static MainInitializer provide(AppModule instance,
        Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainInitializer(application));
  }
}
