/*
 * Static bridge to AppModule2's AdminService binding. The Retrofit passed in goes to the module
 * unchanged, and a null result throws NullPointerException.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.admin.AdminService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AppModule2_ProvideAdminServiceFactory {
  /**
   * Returns what AppModule2.provideAdminService builds, passed through checkNotNullFromProvides.
   */
  public static AdminService provideAdminService(AppModule2 instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdminService(retrofit));
  }
}
