package app.di;

import com.ixrito.core.data.network.helpers.ApiConstantProvider;

public final class ServiceBuilderFactory implements qh.a_2 {
  /**
   * Passes the jl.z_2 and constant provider to provideRetrofit, then through gg.b_2.d.
   */
  public static jm.a0_2 provide(AppModule2 instance, jl.z_2 okHttpBuilder,
        ApiConstantProvider baseUrl) {
    return gg.b_2.d(instance.provideRetrofit(okHttpBuilder, baseUrl));
  }
}
