/*
 * Hilt wiring for a fragment built on BaseHomeFragment. On attach it wraps the host context,
 * builds a FragmentComponentManager on first use, and injects this instance once as a
 * HomePopularFragment2. getContext and layout inflation hand out the wrapped context, and view
 * models come from a factory that consults Hilt first. Both onAttach overloads call super, then
 * initContext, then inject, in that order.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.home.BaseHomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivity
extends BaseHomeFragment
implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * This field is volatile so the unsynchronized first check in getComponentManager sees a
     * manager that another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean hasFallbackContext;
    /**
     * The flag is set before injecting, so when both onAttach overloads run, or attach happens
     * again, injection still happens only once.
     */
    public boolean injectionDone;

    public HiltActivity() {
        componentLock = new Object();
        injectionDone = false;
    }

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

    @Override
    public Context getContext() {
        // With no host context and the fallback flag off, null is returned. Otherwise the cached
        // wrapper is returned, and after detach with the flag on, that is the earlier wrapper.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models known to Hilt are built through the
        // component, while the inherited factory serves the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContext() {
        if (contextWrapper == null) {
            // The wrapper is built once from the host context, and the fallback flag is set only
            // here, at the same moment.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Hands this instance to the component's injectActivity, treating the component as
     * HiltActivityInjector and the fragment as HomePopularFragment2.
     */
    public void inject() {
        if (injectionDone) return;
        injectionDone = true;
        ((HiltActivityInjector)generatedComponent()).injectActivity((HomePopularFragment2)UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so the host context exists when initContext wraps it.
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapping the inflater, which lets them reach the
        // fragment's component as well.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, so re-attaching
        // the instance to another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
