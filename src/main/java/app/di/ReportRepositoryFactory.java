package app.di;

import app.db.dao.IgnoreUserDao;
import app.db.dao.UserPublicDao;
import app.repository2.UserRepository;
import app.state.StateDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.report.ReportService;
import com.ixrito.core.data.network.user.UserService;

public final class ReportRepositoryFactory implements qh.a_2 {
  /**
   * UserRepository draws on the public-user DAO, state, two network services, analytics and ignore
   * list, all forwarded in order, then gg.b_2.d.
   */
  public static UserRepository provide(AppModule2 instance, UserPublicDao userPublicDao,
        StateDao stateDao, UserService userService, ReportService reportService,
        Analytics analytics, IgnoreUserDao ignoreUserDao) {
    return gg.b_2.d(instance.provideUserPublicRepository(userPublicDao, stateDao, userService, reportService, analytics, ignoreUserDao));
  }
}
