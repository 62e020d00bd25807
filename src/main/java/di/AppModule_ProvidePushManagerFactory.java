/*
 * Builds the UserDialogManager from a Context, Analytics, the ignore-user DAO, a
 * dialog2.DialogRepository, a UserLoader and the MainInitializer, forwarding all six unchanged and
 * in that order to the module's provideUserDialogManager.
 */
package di;

import android.content.Context;
import app.db.dao.IgnoreUserDao;
import app.di.AppModule;
import app.launch.MainInitializer;
import app.notification.UserDialogManager;
import app.repository2.UserLoader;
import com.ixrito.app.util.Analytics;
import dagger.internal.Preconditions;
import dialog2.DialogRepository;

public final class AppModule_ProvidePushManagerFactory {
  /**
   * Returns what AppModule.provideUserDialogManager builds, passed through checkNotNullFromProvides.
   */
  public static UserDialogManager providePushManager(AppModule instance, Context context, Analytics analytics, IgnoreUserDao ignoreUserDAO, DialogRepository dialogRepository, UserLoader userPrivateRepository, MainInitializer mainInitializer) {
    // A null result from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDialogManager(context, analytics, ignoreUserDAO, dialogRepository, userPrivateRepository, mainInitializer));
  }
}
