package app.di;

import app.data.tag.TagStore;
import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.tag.TagService;
import app.repository.tag.TagSubscriptionApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TagRepositoryFactory implements Factory<TagSubscriptionApi> {
  private final AppModule2 module;

  private final Provider<StateDAO> stateDaoProvider;

  private final Provider<TagStore> tagStoreProvider;

  private final Provider<TagService> tagServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public TagRepositoryFactory(AppModule2 module, Provider<StateDAO> stateDaoProvider, Provider<TagStore> tagStoreProvider, Provider<TagService> tagServiceProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.stateDaoProvider = stateDaoProvider;
    this.tagStoreProvider = tagStoreProvider;
    this.tagServiceProvider = tagServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TagSubscriptionApi get() {
    return provide(module, stateDaoProvider.get(), tagStoreProvider.get(), tagServiceProvider.get(), analyticsProvider.get());
  }

  /**
   * TagSubscriptionApi combines local state, the tag store, the remote TagService and analytics;
   * result goes through checkNotNullFromProvides.
   */
  public static TagSubscriptionApi provide(AppModule2 instance, StateDAO stateDao,
        TagStore tagStore, TagService tagService, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagRepository(stateDao, tagStore, tagService, analytics));
  }
}
