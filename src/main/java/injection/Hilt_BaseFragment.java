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

import fg.b_2;
import fg.c_2;
import fg.d_2;

/**
 * Base for a fragment that wraps its context and injects members once; injectOnce casts this
 * fragment to UploadFragment.
 */
public abstract class Hilt_BaseFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements b_2 {
  public ContextWrapper contextWrapper;

  public boolean contextWrapperReady;

  public boolean injected = false;

  /**
   * volatile lets the unlocked null check in getComponentManager see a fully constructed manager.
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
    // The wrapper is built once; later calls keep the first wrapper even if the base context
    // changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperReady = zf.a_2.a(super.getContext());
    }
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before the call, so an injection that throws is not run again.
      injected = true;
      ((UploadFragmentInjector) j()).injectUploadFragment((UploadFragment) d_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, so this returns null unless contextWrapperReady is
    // already true.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return cg.a_2
        .b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object j() {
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
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before initContextWrapper runs, so the check passes on first attach or
    // when re-attached to the same activity.
    ContextWrapper wrapper = contextWrapper;
    c_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
