/*
 * Abstract binding for the menu_tag_subscribe layout, exposing its subscribe button as a final
 * field and holding a bindable TagHeaderViewModel. The getter reads the protected field directly,
 * while the setter is abstract, so the subclass decides how storing a view model marks flags and
 * schedules a rebind. The inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to an inflated view. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent().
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
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;

public abstract class MenuTagSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton subscribeButton;

  /**
   * Holds whatever the subclass setter stored; getViewModel returns it unchanged.
   */
  @Bindable
  protected TagHeaderViewModel mViewModel;

  protected MenuTagSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton subscribeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeButton = subscribeButton;
  }

  public abstract void setViewModel(@Nullable TagHeaderViewModel viewModel);

  @Nullable
  public TagHeaderViewModel getViewModel() {
    // Returns null unless a subclass has stored a view model.
    return mViewModel;
  }

  @NonNull
  public static MenuTagSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuTagSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuTagSubscribeBinding>inflateInternal(inflater, R.layout.menu_tag_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static MenuTagSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuTagSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<MenuTagSubscribeBinding>inflateInternal(inflater, R.layout.menu_tag_subscribe, null, false, component);
  }

  public static MenuTagSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuTagSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from menu_tag_subscribe; the binding found for that layout id is cast to
    // this type.
    return (MenuTagSubscribeBinding)bind(component, view, R.layout.menu_tag_subscribe);
  }
}
