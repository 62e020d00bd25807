/*
 * Hilt base for BuyFragment. On attach it wraps the host context in a component-aware
 * ContextWrapper, then injects the fragment once through the generated component of a lazily
 * created FragmentComponentManager. getContext returns that wrapper instead of the raw context.
 * Layout inflation is also routed through a wrapped context. The default ViewModel factory comes
 * from Hilt's DefaultViewModelFactories.
 */
package app.buy.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrito.app.ui.feature.buy.BuyFragment;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: because the field is volatile, the first read can skip the lock
        // once the manager is set, and the second check inside the lock stops two threads from
        // both creating one.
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

    public final void initializeComponentContext() {
        // The wrapper is built only once and later attaches reuse it, which is why
        // onAttach(Activity) rejects a different activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting so that repeated onAttach calls on one instance
            // inject at most once.
            injected = true;
            // This cast fails unless the generated component implements BuyFragmentInjector and
            // this instance is a BuyFragment.
            BuyFragmentInjector injector = (BuyFragmentInjector) generatedComponent();
            BuyFragment fragment = (BuyFragment) UnsafeCasts.unsafeCast(this);
            injector.injectBuyFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless disableGetContext was set on an earlier
        // attach; in that case the earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        boolean noContextWrapper = contextWrapper == null;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // this activity, so re-attaching the same instance to a new activity fails the check
        // below.
        if (noContextWrapper || FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(noContextWrapper || sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning the inflater with a component-wrapped context gives views inflated by this
        // fragment a context tied to its component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
