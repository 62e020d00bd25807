package app.di;

import com.ixrito.app.Application;
import com.ixrito.core.data.network.BaseUrlIntercept;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class BaseUrlInterceptFactory implements Factory<BaseUrlIntercept> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  public BaseUrlInterceptFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BaseUrlIntercept get() {
    return provide(module, applicationProvider.get());
  }

  /**
   * BaseUrlIntercept needs only the application; result goes through checkNotNullFromProvides.
   */
  public static BaseUrlIntercept provide(AppModule2 instance,
        Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrlIntercept(application));
  }
}
