package app.di;

import com.ixrito.core.data.network.filter.FilterService;

public final class FilterServiceFactory implements qh.a_2 {
  /**
   * Gets FilterService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static FilterService provide(AppModule2 instance,
        jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideFilterService(retrofit));
  }
}
