/*
 * Base class that wires an admin rating fragment into Hilt: on attach it wraps the host context,
 * lazily builds a FragmentComponentManager, and uses the component it yields to inject the
 * concrete AdminRatingFragment once. getContext and onGetLayoutInflater hand out wrappers bound to
 * this fragment, and the default view model factory is routed through Hilt's fragment factory.
 * Both onAttach overloads create the wrapper before injecting.
 */
package admin.rating;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAdminRatingBaseFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements GeneratedComponentManager {
    /**
     * Volatile and written only under componentManagerLock, so the unlocked read in
     * getComponentManager sees either null or a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper baseContext;
    /**
     * Set together with baseContext; when true, getContext keeps returning the wrapper even after
     * the framework context has become null.
     */
    public boolean disableGetContext;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Example: before the first attach, super.getContext() is null and the flag is false, so
        // null is returned; if the flag is true, the cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first check skips the lock once a manager exists, and the
        // second stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable creation step; getComponentManager calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this);
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only on the first call, so later calls keep it tied to the first
        // context even if super.getContext() changes.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects the used member of this Fragment.
     */
    public void injectIfNeeded() {
        // The flag is set before injecting, so the two onAttach overloads inject only once, and an
        // inject call that throws is not repeated.
        if (!injected) {
            injected = true;
            // The component is cast to AdminRatingFragmentInjector and this fragment to
            // AdminRatingFragment; a component or subclass of another type fails with a
            // ClassCastException.
            final Object unsafeCreated = generatedComponent();
            ((AdminRatingFragmentInjector) unsafeCreated).inject((AdminRatingFragment)  UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper bound to this fragment gives views inflated through
        // it a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Fails if a wrapper already exists for a different activity, as when the fragment is
        // reattached to a new host; a first attach or the same activity passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
}
