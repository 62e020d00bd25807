package app.di;

import com.ixrito.core.data.network.hipster.HipsterService;

public final class HipsterServiceFactory implements qh.a_2 {
  /**
   * Gets HipsterService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static HipsterService provide(AppModule2 instance,
        jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideHipsterService(retrofit));
  }
}
