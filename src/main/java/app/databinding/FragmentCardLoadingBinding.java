/*
 * Abstract binding for the fragment_card_loading layout, exposing its progress indicator as a
 * final field. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view already inflated from it.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the
 * overloads marked deprecated. A concrete subclass supplies the progress indicator from its mapped
 * bindings array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixrito.app.R;

public abstract class FragmentCardLoadingBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;

  protected FragmentCardLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public static FragmentCardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardLoadingBinding>inflateInternal(inflater, R.layout.fragment_card_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<FragmentCardLoadingBinding>inflateInternal(inflater, R.layout.fragment_card_loading, null, false, component);
  }

  public static FragmentCardLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_card_loading; the binding found for that
    // layout id is cast to this type.
    return (FragmentCardLoadingBinding)bind(component, view, R.layout.fragment_card_loading);
  }
}
