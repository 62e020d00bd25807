package app.di;

import app.net.auth.AuthTokenKeeper;
import app.net.auth.AuthorizationInterceptor;
import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.helpers.ApiConstantProvider;

public final class ApiClientFactory implements qh.a_2 {
  /**
   * The module's interceptor, built from these four collaborators, goes through gg.b_2.d, and that
   * call's value is what callers receive.
   */
  public static AuthorizationInterceptor provide(AppModule2 instance,
        Application application, AuthTokenKeeper authTokenKeeper,
        ApiConstantProvider apiConstantProvider, Analytics analytics) {
    return gg.b_2.d(instance.provideAuthorizationIntercept(application, authTokenKeeper, apiConstantProvider, analytics));
  }
}
