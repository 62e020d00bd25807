/*
 * Gives a home-screen fragment Hilt injection. The first attach wraps the host context and injects
 * the instance as a ProfileFragment through a component manager created on demand. getContext and
 * onGetLayoutInflater hand out that wrapped context, and view models come from Hilt's fragment
 * factory layered over the default one. Either onAttach overload may run, and the injected flag
 * lets only the first injection take effect.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.home.BaseHomeFragment;

public abstract class HiltFragment extends BaseHomeFragment implements GeneratedComponentManager {

  /**
   * Wrapper built once from the host context and returned for the rest of the fragment's life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Result of the context-fix flag check; when true, getContext keeps returning the wrapper after
   * the base context is gone.
   */
  public boolean hasParentContext;

  /**
   * Volatile is required for the double-checked lock below to be correct.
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
      // Both fields are filled only on the first call, so later attaches keep the original
      // wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so injection runs at most once per instance.
      injected = true;
      ((ProfileFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ProfileFragment>unsafeCast(this));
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
    // The default factory is handed to Hilt's fragment factory, which then builds view models with
    // injected dependencies.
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
    // The cloned inflater carries this fragment's wrapped context, so inflated views can be
    // injected from it.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity fails this check with IllegalStateException.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
             + "multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
