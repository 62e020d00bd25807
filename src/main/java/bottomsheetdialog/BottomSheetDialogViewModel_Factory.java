/*
 * Supplies BottomSheetDialogViewModel to Dagger from two stored providers, the application and
 * analytics, read only when get() runs.
 */
package bottomsheetdialog;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialogViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BottomSheetDialogViewModel_Factory implements Factory<BottomSheetDialogViewModel> {
  private final Provider<Application> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Storing the providers asks none of them for a value.
   */
  public BottomSheetDialogViewModel_Factory(Provider<Application> contextProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BottomSheetDialogViewModel get() {
    // Each call queries both providers again and builds a separate view model through newInstance.
    return newInstance(contextProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new BottomSheetDialogViewModel on every call, passing the arguments in constructor order.
   */
  public static BottomSheetDialogViewModel newInstance(Application context, Analytics analytics) {
    return new BottomSheetDialogViewModel(context, analytics);
  }
}
