package app.di;

import app.data.tag.TagStore;
import app.db.hipster.HipsterDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.admin.AdminService;
import com.ixrito.core.data.network.hipster.HipsterService;
import com.ixrito.core.data.network.item.ItemService;
import com.ixrito.core.data.network.tag.TagService;
import app.repository.tag.AdminTagApi;

public final class CatalogRepositoryFactory implements qh.a_2 {
  /**
   * Returns an AdminTagApi from provideHipsterItemRepository; four network services, the DAO, tag
   * store and analytics are forwarded in order, then wrapped by gg.b_2.d.
   */
  public static AdminTagApi provide(AppModule2 instance, AdminService adminService,
        HipsterService hipsterService, ItemService itemService, TagService tagService,
        HipsterDao hipsterDao, TagStore tagStore, Analytics analytics) {
    return gg.b_2.d(instance.provideHipsterItemRepository(adminService, hipsterService, itemService, tagService, hipsterDao, tagStore, analytics));
  }
}
