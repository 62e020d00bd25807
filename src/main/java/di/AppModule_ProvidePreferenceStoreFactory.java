/*
 * Supplies the MainInitializer for the Application. get() resolves the Application provider at
 * call time, and the static method asks the module for the initializer and throws
 * NullPointerException on null.
 */
package di;

import app.di.AppModule;
import app.launch.MainInitializer;
import com.ixrito.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePreferenceStoreFactory implements Factory<MainInitializer> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePreferenceStoreFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainInitializer get() {
    // Each call goes back to the provider and the module; this class holds no MainInitializer
    // between calls.
    return providePreferenceStore(module, applicationProvider.get());
  }

  /**
   * Returns the module's MainInitializer for the application, passed through checkNotNullFromProvides.
   */
  public static MainInitializer providePreferenceStore(AppModule instance,
        Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainInitializer(application));
  }
}
