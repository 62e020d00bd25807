package app.di;

import app.data.tag.TagStore;
import app.state.StateDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.tag.TagService;
import app.repository.tag.TagSubscriptionApi;

public final class TagRepositoryFactory implements qh.a_2 {
  /**
   * TagSubscriptionApi combines local state, the tag store, the remote TagService and analytics;
   * result goes through gg.b_2.d.
   */
  public static TagSubscriptionApi provide(AppModule2 instance, StateDao stateDao,
        TagStore tagStore, TagService tagService, Analytics analytics) {
    return gg.b_2.d(instance.provideTagRepository(stateDao, tagStore, tagService, analytics));
  }
}
