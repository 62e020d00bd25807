/*
 * Hilt base layer for a fragment. It wraps the fragment's context so that lookups go through a
 * lazily created FragmentComponentManager, and it performs member injection once, on first attach.
 * Both onAttach overloads build the context wrapper first and then call injectOnce, which injects
 * this fragment through the generated component. getContext, onGetLayoutInflater and the default
 * ViewModel factory are overridden so that views and view models see the wrapped context and
 * Hilt's factory.
 */
package injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.ixrito.app.ui.feature.upload.UploadFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Holds the value of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext consults
   * it when the fragment has no context.
   */
  public boolean contextWrapperReady;

  /**
   * Set before injecting, so a second onAttach call does not inject again.
   */
  public boolean injected = false;

  /**
   * volatile is needed for double-checked locking, so other threads never see a partly built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Creates the component manager lazily, with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((UploadFragmentInjector) generatedComponent()).injectUploadFragment((UploadFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the fragment is detached and the flag is false; otherwise it builds the
    // wrapper if needed and returns it.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets inflated views resolve Hilt dependencies
    // through this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if an existing wrapper belongs to a different activity, which happens when the
    // fragment is reattached to a new one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
