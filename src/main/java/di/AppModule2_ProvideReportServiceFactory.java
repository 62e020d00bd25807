/*
 * Produces the ReportService on demand from a Retrofit instance. get() resolves the Retrofit
 * provider, and the static method asks the module to create the service and throws
 * NullPointerException if it gets null.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.report.ReportService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideReportServiceFactory implements Factory<ReportService> {
  private final AppModule2 module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule2_ProvideReportServiceFactory(AppModule2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportService get() {
    // The Retrofit provider is queried on every call, so each get() reaches the module again.
    return provideReportService(module, retrofitProvider.get());
  }

  /**
   * Gets ReportService from the module with the given Retrofit, through checkNotNullFromProvides.
   */
  public static ReportService provideReportService(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideReportService(retrofit));
  }
}
