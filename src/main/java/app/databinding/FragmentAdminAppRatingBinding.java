/*
 * Wraps the admin app rating layout as a typed object that exposes its single RecyclerView, with
 * static factories that inflate the layout or wrap an existing view of it. The overloads without a
 * component argument fill in the default component and delegate to the deprecated ones, which pass
 * the layout ID to the base class.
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

public abstract class FragmentAdminAppRatingBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor. The subclass supplies the view at binding index 1.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentAdminAppRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAdminAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. A non-null root also provides its layout
    // params.
    return ViewDataBinding.<FragmentAdminAppRatingBinding>inflateInternal(inflater, R.layout.fragment_admin_app_rating, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdminAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the view comes back unattached.
    return ViewDataBinding.<FragmentAdminAppRatingBinding>inflateInternal(inflater, R.layout.fragment_admin_app_rating, null, false, component);
  }

  public static FragmentAdminAppRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdminAppRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout's ID, so the view must come from
    // fragment_admin_app_rating.
    return (FragmentAdminAppRatingBinding)bind(component, view, R.layout.fragment_admin_app_rating);
  }
}
