package app.di;

import app.search.data.SearchRepository;
import discover.DiscoverRepository;

public final class DiscoverRepositoryFactory implements qh.a_2 {
  /**
   * Returns the DiscoverRepository from provideSearchRepository for this SearchRepository, via
   * gg.b_2.d.
   */
  public static DiscoverRepository provide(AppModule2 instance,
        SearchRepository searchRepository) {
    return gg.b_2.d(instance.provideSearchRepository(searchRepository));
  }
}
