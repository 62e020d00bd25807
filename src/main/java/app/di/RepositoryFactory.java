package app.di;

import ads.AdMediation;
import app.billing.FirebaseUtil;
import app.billing.UserUtil;
import app.db.dao.IgnoreUserDao;
import app.launch.AsyncInitializer;
import app.state.StateDao;
import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;
import config.ConfigRepository;

public final class RepositoryFactory implements qh.a_2 {
  /**
   * All eight collaborators are forwarded unchanged, in this order, to provideAsyncInitializer;
   * the result then goes through gg.b_2.d.
   */
  public static AsyncInitializer provide(AppModule instance,
        Application application, StateDao stateDao, IgnoreUserDao ignoreUserDao,
        FirebaseUtil firebaseUtil, UserUtil userUtil, AdMediation adMediation,
        Analytics analytics, ConfigRepository configRepository) {
    return gg.b_2.d(instance.provideAsyncInitializer(application, stateDao, ignoreUserDao, firebaseUtil, userUtil, adMediation, analytics, configRepository));
  }
}
