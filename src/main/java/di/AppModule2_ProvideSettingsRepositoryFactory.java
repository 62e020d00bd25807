/*
 * Yields the XAdRepository by passing an AdDataSource through the module's provideXAdRepository.
 * The AdDataSource is fetched from its provider inside get(), not at construction, so creating
 * this factory does not create a data source.
 */
package di;

import app.di.AppModule2;
import app.ads.XAdRepository;
import app.ads.AdDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideSettingsRepositoryFactory implements Factory<XAdRepository> {
  private final AppModule2 module;

  private final Provider<AdDataSource> adDataSourceProvider;

  public AppModule2_ProvideSettingsRepositoryFactory(AppModule2 module, Provider<AdDataSource> adDataSourceProvider) {
    this.module = module;
    this.adDataSourceProvider = adDataSourceProvider;
  }

  @Override
  public XAdRepository get() {
    return provideSettingsRepository(module, adDataSourceProvider.get());
  }

  /**
   * Returns the XAdRepository built on AdDataSource, passed through checkNotNullFromProvides.
   */
  public static XAdRepository provideSettingsRepository(AppModule2 instance,
        AdDataSource adDataSource) {
    // A null repository from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideXAdRepository(adDataSource));
  }
}
