/*
 * Static bridge to AppModule2's ConfigService binding, which takes no inputs. A null from the
 * module throws NullPointerException instead of being returned.
 */
package di;

import app.di.AppModule2;
import com.ixrito.core.data.network.config.ConfigService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideConfigServiceFactory {
  /**
   * Returns what AppModule2.provideConfigService builds, passed through checkNotNullFromProvides.
   */
  public static ConfigService provideConfigService(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigService());
  }
}
