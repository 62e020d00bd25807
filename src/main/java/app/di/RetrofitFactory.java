package app.di;

import app.net.auth.AuthorizationInterceptor;
import com.ixrito.core.data.network.BaseUrlIntercept;

public final class RetrofitFactory implements qh.a_2 {
  /**
   * Both interceptors go to provideOkHttpClient; the jl.z_2 result passes through gg.b_2.d.
   */
  public static jl.z_2 provide(AppModule2 instance,
        AuthorizationInterceptor authorizationInterceptor, BaseUrlIntercept baseHost) {
    return gg.b_2.d(instance.provideOkHttpClient(authorizationInterceptor, baseHost));
  }
}
