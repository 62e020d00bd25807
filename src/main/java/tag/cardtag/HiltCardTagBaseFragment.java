/*
 * Hilt base for a card tag fragment built on CardFragment: on attach it wraps the host context,
 * lazily creates a FragmentComponentManager, and uses the component it yields to inject the
 * concrete CardTagFragment once. Contexts and layout inflaters handed out are wrapped for this
 * fragment, and the default view model factory is routed through Hilt's fragment factory.
 */
package tag.cardtag;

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

public abstract class HiltCardTagBaseFragment<P, T, VM extends CardViewModel> extends CardFragment<P,T, VM> implements GeneratedComponentManager {
	/**
	 * Volatile and assigned only under componentManagerLock, so the unlocked read in
	 * getComponentManager never sees a half-built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public ContextWrapper baseContext;
	/**
	 * Set together with baseContext; when true, getContext returns the cached wrapper even after
	 * the framework context is gone.
	 */
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public Context getContext() {
		// Example: before attach, super.getContext() is null and the flag is false, so null is
		// returned and no wrapper is built.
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
		// The second null check inside the lock keeps two threads from each creating a manager.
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

	public FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this);
	}

	public final void ensureContextWrapper() {
		if (baseContext == null) {
			// Created only once, so the wrapper stays bound to the context seen at the first
			// attach.
			baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Injects the used member of this Fragment.
	 */
	public void injectIfNeeded() {
		// The flag is set before injecting, so the second onAttach overload does nothing, and an
		// inject call that throws is not repeated.
		if (!injected) {
			injected = true;
			// The component is cast to CardTagFragmentInjector and this fragment to
			// CardTagFragment; any other type fails with a ClassCastException.
			final Object unsafeCreated = generatedComponent();
			((CardTagFragmentInjector) unsafeCreated).inject((CardTagFragment)  UnsafeCasts.unsafeCast(this));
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
		// Views inflated through the cloned inflater get a context bound to this fragment.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = baseContext;
		// Passes on a first attach or a reattach to the same activity; fails if the existing
		// wrapper belongs to a different activity.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}
}
