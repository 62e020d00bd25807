package app.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrito.app.ui.feature.detail.DetailFragment;

import app.base.BaseFragment;
import dagger.hilt.android.internal.managers.f_2;
import fg.b_2;
import fg.c_2;
import fg.d_2;
import zf.a_2;

/**
 * Builds its component manager lazily, wraps its context once, and injects the DetailFragment
 * fields on first attach.
 */
public abstract class HiltDetailFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements b_2 {
    public final Object componentLock = new Object();
    public boolean injected = false;
    public volatile f_2 componentManager;
    public ContextWrapper componentContext;
    public boolean contextReady;

    @Override
    public final Object j() {
        return obtainComponentManager().j();
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built manager, and
     * the lock ensures only one is created.
     */
    public final f_2 obtainComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Wraps only once, so later calls keep the first wrapper even if the base context changes.
     */
    public final void initializeContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextReady = a_2.a(super.getContext());
        }
    }

    /**
     * Both onAttach overloads can run for one attach; the flag keeps injection to a single call.
     * The cast fails unless j() returns a DetailFragmentInjector.
     */
    public void injectFragmentOnce() {
        if (!injected) {
            injected = true;
            ((DetailFragmentInjector) j()).injectFragment((DetailFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no ready context, return null as a detached fragment does rather
        // than wrapping a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cg.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // A wrapper around a different activity would mean reattaching to a new host, so that case
        // is rejected.
        c_2.c(
            wrapper == null || f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        );
        initializeContext();
        injectFragmentOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
            f_2.c(inflater, this)
        );
    }
}
