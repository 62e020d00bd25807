/*
 * Base fragment that connects Hilt to a fragment. It lazily builds one FragmentComponentManager,
 * wraps the fragment's context in a component-aware wrapper, and injects the fragment once on
 * attach. Both onAttach overloads run initContextWrapper and then injectIfNeeded, and getContext
 * and the layout inflater hand out wrapped contexts. Injection goes through WebFragmentInjector
 * and casts this fragment to WebFragment.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.ixrito.app.ui.feature.admin.web.WebFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<EVENT extends Enum<?>> extends BaseFragment<EVENT> implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public boolean allowsContext;
   /**
    * volatile makes the double-checked creation in getComponentManager publish a fully built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public final FragmentComponentManager getComponentManager() {
      // The outer check skips the lock once the manager exists. The inner check stops two threads
      // that both saw null from creating two managers.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   public final void initContextWrapper() {
      // The wrapper is built only once, so onAttach(Activity) can compare later attaches against
      // the first activity.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.allowsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before injecting, so when both onAttach overloads run, the fragment is
         // injected only once.
         this.injected = true;
         // The casts assume the component implements WebFragmentInjector and UnsafeCasts.unsafeCast returns a
         // WebFragment; otherwise a ClassCastException is thrown.
         WebFragmentInjector WebFragment_generatedInjector = (WebFragmentInjector)this.generatedComponent();
         Object fragment = UnsafeCasts.unsafeCast(this);
         WebFragment_generatedInjector.injectWebFragment((WebFragment)fragment);
      }
   }

   @Override
   public Context getContext() {
      // After detach, super.getContext() is null. Null is returned unless allowsContext is set, in
      // which case the wrapper built earlier is returned.
      if (super.getContext() == null && !this.allowsContext) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
      // Wraps the default factory so that view models built for this fragment go through Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, factory);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with a wrapped context, so views inflated for this fragment see its
      // component.
      Context creationContext = FragmentComponentManager.createContextWrapper(inflater, this);
      return inflater.cloneInContext(creationContext);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A wrapper already bound to a different activity means this fragment instance outlived its
      // first activity, so checkState throws IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.injectIfNeeded();
   }
}
