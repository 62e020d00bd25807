package app.di;

import com.ixrito.app.Application;
import com.ixrito.core.data.network.BaseUrlIntercept;

public final class BaseUrlInterceptFactory implements qh.a_2 {
  /**
   * BaseUrlIntercept needs only the application; result goes through gg.b_2.d.
   */
  public static BaseUrlIntercept provide(AppModule2 instance,
        Application application) {
    return gg.b_2.d(instance.provideBaseUrlIntercept(application));
  }
}
