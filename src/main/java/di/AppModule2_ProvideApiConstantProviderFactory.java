/*
 * Static bridge to AppModule2's ApiConstantProvider binding, built from the Application alone. A
 * null from the module throws NullPointerException rather than reaching the caller.
 */
package di;

import app.di.AppModule2;
import com.ixrito.app.Application;
import com.ixrito.core.data.network.helpers.ApiConstantProvider;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideApiConstantProviderFactory {
  /**
   * Returns what AppModule2.provideApiConstantProvider builds, passed through checkNotNullFromProvides.
   */
  public static ApiConstantProvider provideApiConstantProvider(AppModule2 instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiConstantProvider(app));
  }
}
