/*
 * Supplies the BaseUrlIntercept binding from the module and an Application provider. get()
 * resolves the application, and the static method asks the module and rejects null with
 * NullPointerException.
 */
package di;

import app.di.AppModule2;
import com.ixrito.app.Application;
import com.ixrito.core.data.network.BaseUrlIntercept;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideBaseUrlInterceptFactory implements Factory<BaseUrlIntercept> {
  private final AppModule2 module;

  /**
   * Read only inside get(), never in the constructor.
   */
  private final Provider<Application> applicationProvider;

  public AppModule2_ProvideBaseUrlInterceptFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves the application on every call; no BaseUrlIntercept is cached here.
   */
  @Override
  public BaseUrlIntercept get() {
    return provideBaseUrlIntercept(module, applicationProvider.get());
  }

  /**
   * BaseUrlIntercept needs only the application; result goes through checkNotNullFromProvides.
   */
  public static BaseUrlIntercept provideBaseUrlIntercept(AppModule2 instance,
        Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrlIntercept(application));
  }
}
