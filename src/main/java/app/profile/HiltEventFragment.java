/*
 * Adds Hilt dependency injection to a generic event fragment. On attach it wraps the host context,
 * then injects itself as a HomeProfileFragment through a component that is built lazily.
 * getContext and the layout inflater expose the wrapped context, and the view model factory is
 * routed through Hilt's fragment factory. Both onAttach overloads call ensureContext and then
 * inject, and the injected flag stops the second call from injecting again.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrito.app.ui.feature.home.profile.HomeProfileFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.base.BaseFragment;

public abstract class HiltEventFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements GeneratedComponentManager {
  /**
   * Context returned by getContext; it is created on the first attach and reused afterwards.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the FragmentGetContextFix flag; when the fix is disabled, getContext returns the wrapper
   * even while the fragment is detached.
   */
  public boolean hasParentContext;

  /**
   * Volatile so that the double-checked creation publishes a fully built manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // Creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before injecting so that a nested call made during injection does not inject twice.
      injected = true;
      ((HomeProfileFragmentInjector) generatedComponent()).inject(UnsafeCasts.<HomeProfileFragment>unsafeCast(this));
    }
  }

  // Before attach there is no context to wrap, unless the context fix is turned off.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models declared for Hilt can be built with injected
    // arguments.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that carries this fragment's component, so they can reach
    // fragment-scoped bindings.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a fragment already wrapped for one activity is attached to
    // a different one.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
             + "multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
