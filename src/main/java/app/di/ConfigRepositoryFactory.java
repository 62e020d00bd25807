package app.di;

import app.launch.MainInitializer;
import com.ixrito.app.Application;

public final class ConfigRepositoryFactory implements qh.a_2 {
  /**
   * Returns the module's MainInitializer for the application, passed through gg.b_2.d.
   */
  public static MainInitializer provide(AppModule instance,
        Application application) {
    return gg.b_2.d(instance.provideMainInitializer(application));
  }
}
