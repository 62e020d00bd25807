/*
 * Lazily builds a FragmentComponentManager, wraps the fragment's context with it, and injects
 * DetailFragment's dependencies on the first attach. onAttach first creates the wrapped context
 * and then calls injectFragmentOnce. injectFragmentOnce casts the generated component to
 * DetailFragmentInjector and calls it at most once per instance. getContext and the layout
 * inflater both hand out component-aware wrappers, and the default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package app.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrito.app.ui.feature.detail.DetailFragment;

import app.base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDetailFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements GeneratedComponentManager {
    /**
     * Lock used only by obtainComponentManager for lazy creation of the manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * volatile, so the double-checked lock publishes a fully built manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix at first attach. When true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    public final FragmentComponentManager obtainComponentManager() {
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

    public final void initializeContext() {
        // Runs once, so the wrapper and the flag stay fixed from the first attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Both onAttach overloads can run for one attach; the flag keeps injection to a single call.
     * The cast fails unless generatedComponent() returns a DetailFragmentInjector.
     */
    public void injectFragmentOnce() {
        if (!injected) {
            injected = true;
            ((DetailFragmentInjector) generatedComponent()).injectFragment((DetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when contextReady is false, this reports no context, like
        // a plain Fragment does.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragmentOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails if an existing wrapper was built for a different Activity than the one now
        // attaching.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initializeContext();
        injectFragmentOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware wrapper, so views the fragment inflates get
        // the component's context.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }
}
