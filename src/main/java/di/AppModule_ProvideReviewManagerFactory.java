/*
 * Gives callers a static way to get AppModule's ReviewManager binding from the module and an
 * Application, with no Factory object or cached state involved.
 */
package di;

import app.di.AppModule;
import com.google.android.play.core.review.ReviewManager;
import com.ixrito.app.Application;
import dagger.internal.Preconditions;

public final class AppModule_ProvideReviewManagerFactory {
  /**
   * Returns what AppModule.provideReviewManager builds, passed through checkNotNullFromProvides.
   */
  public static ReviewManager provideReviewManager(AppModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewManager(context));
  }
}
