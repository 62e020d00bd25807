package app.di;

import app.db.dao.MessageDao;
import com.ixrito.app.util.Analytics;
import com.ixrito.core.data.network.user.UserService;
import upload.UserUploadRepository;

public final class UserSessionFactory implements qh.a_2 {
  /**
   * Returns the UserUploadRepository from provideAccountRepository with these three collaborators,
   * through gg.b_2.d.
   */
  public static UserUploadRepository provide(AppModule2 instance, MessageDao messageDao,
        UserService userService, Analytics analytics) {
    return gg.b_2.d(instance.provideAccountRepository(messageDao, userService, analytics));
  }
}
