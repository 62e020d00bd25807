/*
 * Supplies a SearchStore built on top of a SearchRepository. get() pulls a SearchRepository from
 * its provider and passes it, with the module, to the static method. That method calls the
 * module's provideSearchRepository and throws NullPointerException on a null store.
 */
package di;

import app.di.AppModule2;
import app.search.data.SearchRepository;
import app.search.store.SearchStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideSearchHistoryRepositoryFactory implements Factory<SearchStore> {
  private final AppModule2 module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public AppModule2_ProvideSearchHistoryRepositoryFactory(AppModule2 module, Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchStore get() {
    // Each call resolves a SearchRepository again; this class keeps no instance of its own.
    return provideSearchHistoryRepository(module, searchRepositoryProvider.get());
  }

  /**
   * Returns the SearchStore from provideSearchRepository for this SearchRepository, via
   * checkNotNullFromProvides.
   */
  public static SearchStore provideSearchHistoryRepository(AppModule2 instance,
        SearchRepository searchRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(searchRepository));
  }
}
