/*
 * Static bridge to the UserActionRepository binding, built by the module's provideShareRepository
 * from UserService, ItemService, ReportService, StateDAO, IgnoreUserDao, ShareHistoryRepository
 * and LogActionDao. The seven arguments pass positionally in that order, so any change to either
 * signature must keep them aligned. A null result throws NullPointerException.
 */
package di;

import app.db.dao.IgnoreUserDao;
import app.di.AppModule2;
import app.repository.UserActionRepository;
import com.ixrito.core.data.db.state.StateDAO;
import com.ixrito.core.data.network.item.ItemService;
import com.ixrito.core.data.network.report.ReportService;
import com.ixrito.core.data.network.user.UserService;
import dagger.internal.Preconditions;
import log.sync.LogActionDao;
import share.ShareHistoryRepository;

public final class AppModule2_ProvideItemDetailRepositoryFactory {
  /**
   * Returns what AppModule2.provideShareRepository builds, passed through checkNotNullFromProvides.
   */
  public static UserActionRepository provideItemDetailRepository(AppModule2 instance, UserService userService, ItemService itemService, ReportService reportService, StateDAO stateDAO, IgnoreUserDao ignoreUserDAO, ShareHistoryRepository shareHistoryDAO, LogActionDao logDAO) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareRepository(userService, itemService, reportService, stateDAO, ignoreUserDAO, shareHistoryDAO, logDAO));
  }
}
