/*
 * Static bridge to the CommentRepository binding, built by the module's provideItemAdminRepository
 * from ItemService, AdminService and StateDAO in that positional order. A null result throws
 * NullPointerException. CommentPagingSource pages reported comments from this repository.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.core.data.network.admin.AdminService;
import com.ixrito.core.data.network.item.ItemService;
import comment.source.CommentRepository;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideCommentRepositoryFactory {
  /**
   * Returns what AppModule2.provideItemAdminRepository builds, passed through checkNotNullFromProvides.
   */
  public static CommentRepository provideCommentRepository(AppModule2 instance, ItemService itemService, AdminService adminService, StateDAO db) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemAdminRepository(itemService, adminService, db));
  }
}
