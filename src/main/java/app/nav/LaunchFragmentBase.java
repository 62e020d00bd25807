/*
 * Provides dependency injection for a fragment through Hilt. On attach, it wraps the host context
 * and injects the fragment once, using the component from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater then hand out that wrapper, so
 * anything resolved through them reaches the fragment's component. The default ViewModel factory
 * is routed through Hilt's fragment factory. The manager, wrapper and injected flag are each set
 * once, and nothing shown resets them.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LaunchFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper baseContext;

  public boolean contextReady;

  public boolean injected = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public LaunchFragmentBase() {
  }

  public LaunchFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Double-checked locking: the volatile field lets later reads skip the lock, and the inner check
   * stops two racing threads from each creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager()  {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, there is no host context; the cached wrapper is still
    // returned if contextReady was set at attach.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureBaseContext();
    return baseContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Only the first call builds the wrapper, so a later, different host is ignored here;
   * onAttach(Activity) checks for that case.
   */
  public final void ensureBaseContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void injectOnce()  {
    // The flag is set before injecting, so when both onAttach overloads run for one attach,
    // injection happens only once.
    if (!injected) {
      injected = true;
      ((LaunchFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureBaseContext();
    injectOnce();
  }

  @SuppressWarnings({"deprecation", "MissingSuperCall"})
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach must come from the same activity that the cached wrapper was built on.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureBaseContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
