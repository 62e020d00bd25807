/*
 * Wraps the tag item layout as a typed object. It exposes no views or variables, only the root
 * through getRoot, plus static factories that inflate detail_item_tag or wrap an existing instance
 * of it.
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

public abstract class DetailItemTagBinding extends ViewDataBinding {
  /**
   * No view fields are passed, so the base getRoot is the only way to reach the inflated view.
   */
  protected DetailItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DetailItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. root, when non-null, also sets its layout
    // params.
    return ViewDataBinding.<DetailItemTagBinding>inflateInternal(inflater, R.layout.detail_item_tag, root, attachToRoot, component);
  }

  @NonNull
  public static DetailItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent, not attached.
    return ViewDataBinding.<DetailItemTagBinding>inflateInternal(inflater, R.layout.detail_item_tag, null, false, component);
  }

  public static DetailItemTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailItemTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout's ID, so the view must come from detail_item_tag.
    return (DetailItemTagBinding)bind(component, view, R.layout.detail_item_tag);
  }
}
