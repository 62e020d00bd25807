package app.di;

import app.search.data.SearchRepository;
import app.search.store.SearchStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DiscoverRepositoryFactory implements Factory<SearchStore> {
  private final AppModule2 module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public DiscoverRepositoryFactory(AppModule2 module, Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchStore get() {
    return provide(module, searchRepositoryProvider.get());
  }

  /**
   * Returns the SearchStore from provideSearchRepository for this SearchRepository, via
   * checkNotNullFromProvides.
   */
  public static SearchStore provide(AppModule2 instance,
        SearchRepository searchRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(searchRepository));
  }
}
