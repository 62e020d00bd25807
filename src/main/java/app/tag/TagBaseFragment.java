/*
 * Gives TagFragment field injection through a FragmentComponentManager that is built on first use.
 * Either onAttach overload wraps the host context once, then injects the fragment once through the
 * component cast to TagFragmentInjector. getContext and onGetLayoutInflater hand out context
 * wrappers tied to this fragment, and the default ViewModel factory is routed through the
 * fragment's component. The wrapper, the injected flag and the manager are shared state across
 * these calls; initContext must run before the wrapper is read.
 */
package app.tag;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.ixrito.app.ui.feature.tag.TagFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class TagBaseFragment<EVENT extends Enum<?>> extends  BaseFragment<EVENT> implements GeneratedComponentManager {

  /**
   * Monitor for the double-checked creation in getComponentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Volatile so a manager published inside the lock is seen fully built by threads that skip the
   * lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Created once in initContext and returned by getContext; once it is non-null, later initContext
   * calls do nothing.
   */
  public ContextWrapper componentContext;

  /**
   * Holds the FragmentGetContextFix check result; when true, getContext still returns the wrapper
   * after the base context is gone.
   */
  public boolean contextInjected;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained fragment reattached to a new activity would keep a wrapper for the old one, so
    // this fails fast unless no wrapper exists yet or it resolves to the same activity.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // No base context and the flag is unset: nothing to wrap yet.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();

    return componentContext;
  }

  public final void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before the call, so a re-entrant inject from within the component returns at once.
      injected = true;
      ((TagFragmentInjector) generatedComponent())
          .inject((TagFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer test avoids the lock once the manager exists; the inner one stops two racing
    // threads that both saw null from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
