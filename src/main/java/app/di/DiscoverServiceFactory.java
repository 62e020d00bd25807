package app.di;

import com.ixrito.core.data.network.discovery.DiscoverService;

public final class DiscoverServiceFactory implements qh.a_2 {
  /**
   * Gets DiscoverService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static DiscoverService provide(AppModule2 instance,
        jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideDiscoverService(retrofit));
  }
}
