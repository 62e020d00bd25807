package app.di;

import com.ixrito.core.data.network.tag.TagService;

public final class TagServiceFactory implements qh.a_2 {
  /**
   * Gets TagService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static TagService provide(AppModule2 instance, jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideTagService(retrofit));
  }
}
