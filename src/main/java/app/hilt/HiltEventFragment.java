/*
 * Hilt wiring for a ViewModelFragment with an enum event type. Attaching wraps the host context
 * once, builds the FragmentComponentManager on first use, and injects this instance a single time
 * as a HomePopularFragment through HomePopularFragmentInjector. getContext and layout inflation
 * hand out the wrapped context, and the default view model factory is routed through Hilt. Each
 * onAttach overload calls super, then initContext, then inject, so the wrapper exists before the
 * component is requested.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ViewModelFragment;

import com.ixrito.app.ui.feature.home.popular.HomePopularFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEventFragment<EVENT extends Enum<?>>
extends ViewModelFragment<EVENT>
implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Declared volatile so the unlocked null check in getComponentManager cannot see a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation so two threads racing through getComponentManager end up sharing one
     * manager.
     */
    public final Object componentLock;
    public boolean hasFallbackContext;
    /**
     * Guards inject, because both onAttach overloads may run for a single attach.
     */
    public boolean injectionDone;

    public HiltEventFragment() {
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

    public final void initContext() {
        if (contextWrapper == null) {
            // Built only while no wrapper exists; the fallback flag is captured together with it
            // and is not set anywhere else.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns early after the first call. Otherwise it casts the component to
     * HomePopularFragmentInjector and this instance to HomePopularFragment, then injects.
     */
    public void inject() {
        if (injectionDone) return;
        injectionDone = true;
        ((HomePopularFragmentInjector)generatedComponent()).injectHomePopularFragment((HomePopularFragment)UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Returns null when no host context exists and the fallback flag is off. After detach with
        // the flag on, the earlier wrapper is still returned.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models known to Hilt are created through the component, and the inherited factory
        // handles the others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // The host context must be attached before initContext can wrap it, and the wrapper must
        // exist before inject asks for the component.
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapping the inflater, so they can reach
        // its component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment already wrapped for one activity fails this check when attached to a
        // different one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }
}
