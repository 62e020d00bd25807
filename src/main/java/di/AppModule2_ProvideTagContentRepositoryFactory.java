/*
 * Builds the AdminTagApi from seven collaborators: the admin, hipster, item and tag network
 * services, a HipsterDao, a TagStore and Analytics. The constructor stores one provider per
 * collaborator without resolving any. get() resolves all seven and passes them, with the module,
 * to the static method, which calls provideHipsterItemRepository and throws NullPointerException
 * on a null result.
 */
package di;

import app.di.AppModule2;
import app.data.tag.TagStore;
import app.db.hipster.HipsterDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.admin.AdminService;
import com.ixrito.core.data.network.hipster.HipsterService;
import com.ixrito.core.data.network.item.ItemService;
import com.ixrito.core.data.network.tag.TagService;
import app.repository.tag.AdminTagApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideTagContentRepositoryFactory implements Factory<AdminTagApi> {
  private final AppModule2 module;

  private final Provider<AdminService> adminServiceProvider;

  private final Provider<HipsterService> hipsterServiceProvider;

  private final Provider<ItemService> itemServiceProvider;

  private final Provider<TagService> tagServiceProvider;

  private final Provider<HipsterDao> hipsterDaoProvider;

  private final Provider<TagStore> tagStoreProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Every provider here has a distinct type, so placing one in the wrong slot fails to compile
   * rather than wiring the wrong collaborator.
   */
  public AppModule2_ProvideTagContentRepositoryFactory(AppModule2 module, Provider<AdminService> adminServiceProvider, Provider<HipsterService> hipsterServiceProvider, Provider<ItemService> itemServiceProvider, Provider<TagService> tagServiceProvider, Provider<HipsterDao> hipsterDaoProvider, Provider<TagStore> tagStoreProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.adminServiceProvider = adminServiceProvider;
    this.hipsterServiceProvider = hipsterServiceProvider;
    this.itemServiceProvider = itemServiceProvider;
    this.tagServiceProvider = tagServiceProvider;
    this.hipsterDaoProvider = hipsterDaoProvider;
    this.tagStoreProvider = tagStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdminTagApi get() {
    // Java evaluates these arguments left to right, so the AdminService is resolved first and
    // Analytics last; if one provider throws, the ones after it are never asked. Nothing is
    // cached, so each call resolves all seven again.
    return provideTagContentRepository(module, adminServiceProvider.get(), hipsterServiceProvider.get(), itemServiceProvider.get(), tagServiceProvider.get(), hipsterDaoProvider.get(), tagStoreProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns an AdminTagApi from provideHipsterItemRepository; four network services, the DAO, tag
   * store and analytics are forwarded in order, then wrapped by checkNotNullFromProvides.
   */
  public static AdminTagApi provideTagContentRepository(AppModule2 instance, AdminService adminService,
        HipsterService hipsterService, ItemService itemService, TagService tagService,
        HipsterDao hipsterDao, TagStore tagStore, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideHipsterItemRepository(adminService, hipsterService, itemService, tagService, hipsterDao, tagStore, analytics));
  }
}
