package app.di;

import app.ads.XAdRepository;
import app.ads.AdDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SearchRepositoryFactory implements Factory<XAdRepository> {
  private final AppModule2 module;

  private final Provider<AdDataSource> adDataSourceProvider;

  public SearchRepositoryFactory(AppModule2 module, Provider<AdDataSource> adDataSourceProvider) {
    this.module = module;
    this.adDataSourceProvider = adDataSourceProvider;
  }

  @Override
  public XAdRepository get() {
    return provide(module, adDataSourceProvider.get());
  }

  /**
   * Returns the XAdRepository built on AdDataSource, passed through checkNotNullFromProvides.
   */
  public static XAdRepository provide(AppModule2 instance,
        AdDataSource adDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideXAdRepository(adDataSource));
  }
}
