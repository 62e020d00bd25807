package components;

import com.ixrito.app.Application;
import com.ixrito.app.util.Analytics;

public final class Application_MembersInjector {
  /**
   * Stores the value in Application's injected field as is.
   */
  public static void injectAnalytics(Application instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
