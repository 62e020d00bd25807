/*
 * Builds the Retrofit instance from an OkHttpClient and an ApiConstantProvider. The constructor
 * only stores the providers. get() resolves the client first and the constant provider second,
 * then the static method delegates to the module and throws NullPointerException on a null result.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.helpers.ApiConstantProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule2_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AppModule2 module;

  private final Provider<OkHttpClient> okHttpBuilderProvider;

  private final Provider<ApiConstantProvider> baseUrlProvider;

  public AppModule2_ProvideRetrofitFactory(AppModule2 module, Provider<OkHttpClient> okHttpBuilderProvider, Provider<ApiConstantProvider> baseUrlProvider) {
    this.module = module;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The client goes first and the ApiConstantProvider second, matching the parameter order of
    // provideRetrofit.
    return provideRetrofit(module, okHttpBuilderProvider.get(), baseUrlProvider.get());
  }

  /**
   * Passes the OkHttpClient and constant provider to provideRetrofit, then through checkNotNullFromProvides.
   */
  public static Retrofit provideRetrofit(AppModule2 instance, OkHttpClient okHttpBuilder,
        ApiConstantProvider baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpBuilder, baseUrl));
  }
}
