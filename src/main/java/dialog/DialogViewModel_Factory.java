/*
 * Dagger Factory for DialogViewModel: the constructor stores three providers, and each get()
 * resolves the Application, SavedStateHandle and Analytics and passes them to newInstance, which
 * calls the DialogViewModel constructor directly.
 */
package dialog;

import androidx.lifecycle.SavedStateHandle;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.dialog.DialogViewModel;
import com.ixrito.app.util.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogViewModel_Factory implements Factory<DialogViewModel> {
  private final Provider<Application> contextProvider;

  /**
   * SavedStateHandle also comes through a provider, so each get() receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Analytics> analyticsProvider;

  public DialogViewModel_Factory(Provider<Application> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DialogViewModel get() {
    // Arguments are fetched left to right, so the Application provider runs before the
    // SavedStateHandle and Analytics providers.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), analyticsProvider.get());
  }

  /**
   * Builds a new DialogViewModel on every call, passing the arguments in constructor order.
   */
  public static DialogViewModel newInstance(Application context, SavedStateHandle savedStateHandle, Analytics analytics) {
    return new DialogViewModel(context, savedStateHandle, analytics);
  }
}
