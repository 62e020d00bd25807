/*
 * Creates Analytics from an Android Context through the given AppModule; a null from the module
 * becomes a NullPointerException.
 */
package di;

import android.content.Context;
import app.di.AppModule;
import com.ixrito.app.util.Analytics;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsFactory {
  /**
   * Returns what AppModule.provideAnalytics builds, passed through checkNotNullFromProvides.
   */
  public static Analytics provideAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(context));
  }
}
