/*
 * Supplies the AuthorizationInterceptor binding. The constructor stores the module and four
 * providers, and get() resolves them in the order application, AuthTokenKeeper,
 * ApiConstantProvider, Analytics. The static provideAuthInterceptor then hands them to the
 * module's provideAuthorizationIntercept, and a null interceptor throws NullPointerException.
 */
package di;

import app.di.AppModule2;
import app.net.auth.AuthTokenKeeper;
import app.net.auth.AuthorizationInterceptor;
import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.helpers.ApiConstantProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideAuthInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final AppModule2 module;

  private final Provider<Application> applicationProvider;

  private final Provider<AuthTokenKeeper> authTokenKeeperProvider;

  /**
   * This is the Provider of ApiConstantProvider, hence the doubled word in its name.
   */
  private final Provider<ApiConstantProvider> apiConstantProviderProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public AppModule2_ProvideAuthInterceptorFactory(AppModule2 module, Provider<Application> applicationProvider, Provider<AuthTokenKeeper> authTokenKeeperProvider, Provider<ApiConstantProvider> apiConstantProviderProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.authTokenKeeperProvider = authTokenKeeperProvider;
    this.apiConstantProviderProvider = apiConstantProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call resolves every provider afresh and keeps no result, so any single shared interceptor
   * comes from whatever wraps this factory.
   */
  @Override
  public AuthorizationInterceptor get() {
    return provideAuthInterceptor(module, applicationProvider.get(), authTokenKeeperProvider.get(), apiConstantProviderProvider.get(), analyticsProvider.get());
  }

  /**
   * The module's interceptor, built from these four collaborators, goes through checkNotNullFromProvides, and that
   * call's value is what callers receive.
   */
  public static AuthorizationInterceptor provideAuthInterceptor(AppModule2 instance,
        Application application, AuthTokenKeeper authTokenKeeper,
        ApiConstantProvider apiConstantProvider, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationIntercept(application, authTokenKeeper, apiConstantProvider, analytics));
  }
}
