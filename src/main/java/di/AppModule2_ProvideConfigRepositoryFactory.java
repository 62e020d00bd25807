/*
 * Static bridge to the ConfigRepository binding, built from a ConfigService such as
 * AppModule2_ProvideConfigServiceFactory returns. A null from the module throws
 * NullPointerException.
 */
package di;

import app.config.ConfigRepository;
import app.di.AppModule2;
import com.ixrito.core.data.network.config.ConfigService;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideConfigRepositoryFactory {
  /**
   * Returns what AppModule2.provideConfigRepository builds, passed through checkNotNullFromProvides.
   */
  public static ConfigRepository provideConfigRepository(AppModule2 instance, ConfigService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(service));
  }
}
