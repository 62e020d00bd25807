/*
 * Resolves the app's Application object from an Android Context through the given module, and
 * throws NullPointerException if the result is null.
 */
package di;

import android.content.Context;
import app.di.AppModule;
import com.ixrito.app.Application;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory {
  /**
   * Returns what AppModule.provideApplication builds, passed through checkNotNullFromProvides.
   */
  public static Application provideApplication(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication(context));
  }
}
