/*
 * Supplies the OkHttpClient for AppModule2, pairing an authorization interceptor with a base-URL
 * interceptor. get() takes one instance from each provider at call time and hands both, with the
 * module, to the static provideOkHttpClient, which delegates to the module and throws
 * NullPointerException if the client is null.
 */
package di;

import app.di.AppModule2;
import app.net.auth.AuthorizationInterceptor;
import com.ixrito.core.data.network.BaseUrlIntercept;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class AppModule2_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule2 module;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<BaseUrlIntercept> baseHostProvider;

  /**
   * The constructor only stores the providers, so neither interceptor is created until get() runs.
   */
  public AppModule2_ProvideOkHttpClientFactory(AppModule2 module, Provider<AuthorizationInterceptor> authorizationInterceptorProvider, Provider<BaseUrlIntercept> baseHostProvider) {
    this.module = module;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.baseHostProvider = baseHostProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: every get() asks both providers again and calls the module again.
    return provideOkHttpClient(module, authorizationInterceptorProvider.get(), baseHostProvider.get());
  }

  /**
   * Both interceptors go to provideOkHttpClient; the OkHttpClient result passes through checkNotNullFromProvides.
   */
  public static OkHttpClient provideOkHttpClient(AppModule2 instance,
        AuthorizationInterceptor authorizationInterceptor, BaseUrlIntercept baseHost) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(authorizationInterceptor, baseHost));
  }
}
