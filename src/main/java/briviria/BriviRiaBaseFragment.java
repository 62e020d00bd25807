/*
 * Lets BriviRiaFragment receive field injection from its fragment component: the first onAttach
 * wraps the host context and injects through the component cast to BriviRiaInjector, and later
 * attaches repeat neither step. The wrapped context is returned from getContext, layout inflaters
 * are cloned into a wrapper tied to this fragment, and default ViewModel creation goes through the
 * component's factory. The component manager is created on first request behind componentLock and
 * backs generatedComponent.
 */
package briviria;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.ixrito.app.ui.feature.admin.comment.BriviRiaFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for BriviRiaFragment: wraps its context, supplies the dependency component and
 * injects the fragment once on attach.
 */
public abstract class BriviRiaBaseFragment<EVENT extends Enum<?>> extends  BaseFragment<EVENT> implements GeneratedComponentManager {

  // Guards the lazy creation of the component manager
  public final Object componentLock = new Object();
  /**
   * Volatile so the double-checked read in getComponentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Set once by initContext; its non-null value stops later rewrapping and is checked against the
   * activity on reattach.
   */
  public ContextWrapper componentContext;
  /**
   * Result of the FragmentGetContextFix check; when true, getContext still returns the wrapper
   * once the base context is gone.
   */
  public boolean contextInjected;
  /**
   * Flips to true in inject, so the component populates a given instance at most once.
   */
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
    // Cloning keeps the inflater's settings while views it inflates see a context wrapper bound to
    // this fragment.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when a wrapper already exists for a different activity, as happens when a retained
    // instance is attached again.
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
    // Wraps the default factory so view models created for this fragment can be supplied from the
    // component.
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

  // Wraps the base context once, on first use.
  public final void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is computed from the same base context right after wrapping, so it only ever
      // changes together with the wrapper.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before injecting so a re-entrant call cannot inject twice. The component must
      // implement BriviRiaInjector or the cast fails.
      injected = true;
      ((BriviRiaInjector) generatedComponent())
          .inject((BriviRiaFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer test skips locking after creation; the inner test stops two threads that both saw
    // null from each creating a manager.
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
