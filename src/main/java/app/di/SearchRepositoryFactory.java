package app.di;

import adrepository.XAdRepository;
import app.ads.AdDataSource;

public final class SearchRepositoryFactory implements qh.a_2 {
  /**
   * Returns the XAdRepository built on AdDataSource, passed through gg.b_2.d.
   */
  public static XAdRepository provide(AppModule2 instance,
        AdDataSource adDataSource) {
    return gg.b_2.d(instance.provideXAdRepository(adDataSource));
  }
}
