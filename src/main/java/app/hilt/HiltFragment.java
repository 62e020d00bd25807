/*
 * Hilt wiring for a CardFragment whose view model extends CardViewModel. On attach the host
 * context is wrapped once, a FragmentComponentManager is created lazily, and this instance is
 * injected a single time as a CardPopularFragment through CardPopularFragmentInjector. The wrapped
 * context is returned by getContext and used for layout inflation, and view model creation goes
 * through Hilt's factory first. Both onAttach overloads keep the order super, initContext, inject.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.cardfeed.CardFragment;
import app.cardfeed.CardViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment<P, T, VM extends CardViewModel>
extends CardFragment<P, T, VM>
implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * This field is volatile, which pairs with the double-checked lock in getComponentManager so a
     * manager built on one thread is seen whole by others.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean hasFallbackContext;
    /**
     * This flag keeps injection to once even if onAttach(Context) and onAttach(Activity) both run.
     */
    public boolean injectionDone;

    public HiltFragment() {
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * initContext does nothing once a wrapper exists, so the first host context wins, and
     * hasFallbackContext is set only alongside it.
     */
    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * After the first call this returns immediately. Otherwise it treats the component as
     * CardPopularFragmentInjector and this instance as CardPopularFragment.
     */
    public void inject() {
        if (injectionDone) return;
        injectionDone = true;
        ((CardPopularFragmentInjector)generatedComponent()).injectFragment((CardPopularFragment)UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Without a host context and with the fallback flag off, this returns null. Otherwise it
        // returns the wrapper, creating it if needed.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is consulted first, and the inherited factory covers view models it does
        // not know.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first gives initContext a host context to wrap, and inject follows because
        // it needs the component.
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapping the original inflater, so inflated views
        // can reach the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper exists from an earlier attach, its activity must equal this one, so re-use
        // with another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
