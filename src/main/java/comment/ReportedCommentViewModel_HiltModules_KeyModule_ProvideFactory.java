package comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportedCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The view model's map key: its class name, as a literal that does not follow a rename.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel");
  }
}
